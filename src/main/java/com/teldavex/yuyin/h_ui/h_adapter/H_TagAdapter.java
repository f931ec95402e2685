/*
 * Shows a list of tag strings where one row at a time is marked selected with a dark background
 * and a visible check icon, and the other rows are grey with the icon hidden. The chosen position
 * is kept in selectedPosition and used when rows are bound. A click repaints the rows already on
 * screen through two maps from position to view, which are filled during binding, and then reports
 * the position and tag to the listener. Clicks change nothing unless a listener is set.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_TagAdapter extends RecyclerView.Adapter<H_TagAdapter.MyViewHolder>{

    private Context context;
    private LayoutInflater  inflater;
    private List<String> taglists;
    /**
     * Position-to-view maps filled on every bind and never pruned, so with recycled holders
     * several positions can point to the same view; the click handler walks every entry to clear
     * all bound rows.
     */
    private HashMap<Integer, LinearLayout> mapBack = new HashMap<Integer, LinearLayout>();
    private HashMap<Integer, ImageView> mapIvSelect = new HashMap<Integer, ImageView>();
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private int selectedPosition = 0;


    public H_TagAdapter(Context context, List<String> taglists) {
        this.taglists=taglists;
        this.context=context;
        inflater = LayoutInflater.from(context);;

    }
    public OnItemClickListener mOnItemClickListerer;
    public void setOnItemClickListerer(OnItemClickListener mOnItemClickListerer){
        this.mOnItemClickListerer = mOnItemClickListerer;
    }
    public interface OnItemClickListener{
        void onItemClick(int position,String tag);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.h_adapter_item_tag,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_name.setText(taglists.get(position));
            mapBack.put(position, holder.ll_all);
            mapIvSelect.put(position, holder.iv_tag);

            // Each bind resets the background, so a recycled row does not keep the selected look
            // from an earlier position.
            holder.ll_all.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);

            // The selection drawn at bind time follows the last clicked row; row 0 appears selected
            // until a row is clicked.
            if (position==selectedPosition){
                holder.ll_all.setBackgroundResource(R.drawable.daoyuanjiao_mian_item_touming_shape_black);
                holder.iv_tag.setVisibility(View.VISIBLE);
            }else{
                holder.iv_tag.setVisibility(View.GONE);
                holder.ll_all.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
            }


        //创建标签监听点击事件
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click is ignored entirely, including the change of
                // selection.
                if(mOnItemClickListerer != null){
                    // Every tracked row is set back to grey with its icon hidden before the
                    // clicked row is highlighted, so only the clicked row appears selected among
                    // the bound rows.
                    for (Map.Entry<Integer, LinearLayout> entry : mapBack.entrySet()) {
                        entry.getValue().setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
                    }
                    for (Map.Entry<Integer, ImageView> entry : mapIvSelect.entrySet()) {
                        entry.getValue().setVisibility(View.GONE);
                    }
                    holder.ll_all.setBackgroundResource(R.drawable.daoyuanjiao_mian_item_touming_shape_black);
                    holder.iv_tag.setVisibility(View.VISIBLE);

                    // Stored so rows bound later, for example while scrolling, draw the selection
                    // correctly.
                    selectedPosition = position;
                    // Passes the position captured at bind time and the tag string at that
                    // position.
                    mOnItemClickListerer.onItemClick(position,taglists.get(position));
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        // No null guard here, unlike the other adapters, so taglists must be non-null.
        return taglists.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_tag;
        TextView tv_name;
        LinearLayout ll_all;

        public MyViewHolder(View view) {
            super(view);

            tv_name= (TextView) view.findViewById(R.id.tv_name);
            iv_tag= (ImageView) view.findViewById(R.id.iv_tag);
            ll_all= (LinearLayout) view.findViewById(R.id.ll_all);
        }
    }




}
