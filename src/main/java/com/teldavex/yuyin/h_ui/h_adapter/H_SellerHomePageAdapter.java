/*
 * Shows the games a seller offers as rows with an icon and a name. Tapping a row opens
 * H_Activity_SellerGameHome with the seller id and isRoom given to the constructor, plus that
 * row's goods_id. The list is used as passed in, and the row count is zero when it is null.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.squareup.picasso.Picasso;

import java.util.List;

/* 老板一级主页-TA的基本信息预览*/
public class H_SellerHomePageAdapter extends RecyclerView.Adapter<H_SellerHomePageAdapter.MyViewHolder> {

    private  List<H_HomeindexInfo.service_listInfo> list_scores;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Not read by this adapter; it is passed on unchanged as the "isRoom" extra.
     */
    private String isRoom="";
    private String seller_id;

    public H_SellerHomePageAdapter(Context context, List<H_HomeindexInfo.service_listInfo> list_scores,String seller_id, String isRoom) {
        this.list_scores = list_scores;
        this.context=context;
        this.isRoom=isRoom;
        this.seller_id=seller_id;
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.h_item_sellerhomepage_gamename,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Picasso loads cat_img asynchronously into the icon view.
        Picasso.with(context).load(list_scores.get(position).cat_img).into(holder.iv_gameicon);
        holder.tv_gamename.setText(list_scores.get(position).name);

        // The listener is set again on every bind, so a recycled row opens the goods_id of the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gameHome=new Intent(context, H_Activity_SellerGameHome.class);
                // The extra keys "seller_id", "goods_id" and "isRoom" are what the started
                // activity receives.
                gameHome.putExtra("seller_id",seller_id);
                gameHome.putExtra("goods_id",list_scores.get(position).goods_id);
                gameHome.putExtra("isRoom",isRoom);
                context.startActivity(gameHome);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return list_scores ==null?0:list_scores.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gameicon;
        TextView tv_gamename;

        public MyViewHolder(View view) {
            super(view);

            iv_gameicon= (ImageView) view.findViewById(R.id.iv_gameicon);
            tv_gamename= (TextView) view.findViewById(R.id.tv_gamename);

        }
    }

}
