/*
 * Fills one display-only row per red-packet receipt from a list held by reference. Each row shows
 * round avatar, nickname, receive time, gift icon, amount with gift name and the best-luck tag. No
 * click handling is set.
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
import com.teldavex.yuyin.h_entity.H_RedInfoXQ;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 红包领取记录: who received the room red packet, when, and what. is_max "1" marks the biggest
 * share (手气最佳).
 */
public class H_Adapter_At_Red extends RecyclerView.Adapter<H_Adapter_At_Red.MyViewHolder> {
    private Context context;
    /**
     * Entries are read by position; a null list counts as no rows.
     */
    private List<H_RedInfoXQ.Data> list;
    private LayoutInflater inflater;

    public H_Adapter_At_Red(Context context, List<H_RedInfoXQ.Data> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_red_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        H_RedInfoXQ.Data data = list.get(position);
        // Avatar and gift icon go through different H_ImageLoadUtils loaders, the avatar drawn
        // round.
        H_ImageLoadUtils.setCirclePhoto(context, data.head_pic, holder.iv_head);
        holder.tv_name.setText(data.nickname);
        holder.tv_time.setText(data.receive_time);
        H_ImageLoadUtils.setNoErrorPhoto(context, data.icon, holder.iv_icon);
        // e.g. money "10" and gift_name "玫瑰" show as "10 玫瑰".
        holder.tv_money.setText(data.money + " " + (data.gift_name == null ? "" : data.gift_name));
        // "1" is compared first, so a null is_max just hides the tag; visibility is set on every
        // bind because holders are recycled.
        holder.tv_best.setVisibility("1".equals(data.is_max) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Null-safe count; onBindViewHolder only runs for positions below it.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the row's views so each bind skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head, iv_icon;
        TextView tv_name, tv_time, tv_money, tv_best;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_best = itemView.findViewById(R.id.tv_best);
        }
    }
}
