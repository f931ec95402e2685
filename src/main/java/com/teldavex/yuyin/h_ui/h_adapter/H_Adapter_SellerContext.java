/*
 * Shows a seller's hero entries as rows with a rounded icon and the hero name, falling back to
 * h_default_cover when loading the icon fails. Only a tap on the icon reports to the listener. It
 * hands over the position together with the icon URL, name and id read from that entry, so the
 * owner need not look the entry up again.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_SellerTitleEntity;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_Adapter_SellerContext extends RecyclerView.Adapter<H_Adapter_SellerContext.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<H_SellerTitleEntity.ResultBean.HeroBean> heroBeans;

    public H_Adapter_SellerContext(Context context, List<H_SellerTitleEntity.ResultBean.HeroBean> heroBeans) {
        this.context = context;
        this.heroBeans = heroBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_seller_context, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // h_default_cover is the error image passed to setFilletErrorPhoto, along with the hero
        // icon URL and the target view.
        H_ImageLoadUtils.setFilletErrorPhoto(context, heroBeans.get(position).getHero_icon(), holder.iv_icon, R.drawable.h_default_cover, 10, 0);
        holder.tv_name.setText(heroBeans.get(position).getHero_name());
        // The click is attached to the icon, not to itemView, so tapping the name text reports
        // nothing.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler calls the listener without a null check, so setmOnItemClickListerer
                // must be called before the first icon tap. All four values come from the same
                // entry at the position captured when the row was bound.
                mOnItemClickListerer.onItemClick(position, heroBeans.get(position).getHero_icon(), heroBeans.get(position).getHero_name(), heroBeans.get(position).getId());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor.
        return heroBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;

        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


    public interface OnItemClickListener {
        /**
         * img gets the hero icon URL, tvName the hero name and id the entry's id, in that order.
         */
        void onItemClick(int position, String img, String tvName, String id);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

}
