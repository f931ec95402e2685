/*
 * Shows one of two lists in the same cell layout, chosen only by whether giftData is null: gifts
 * when it is non-null, vehicles otherwise. getItemCount and onBindViewHolder make the same choice.
 * A caller that passes both lists therefore gets only the gifts, and one that passes neither gets
 * an empty grid. Gift cells show "x" and the count; vehicle cells hide the count view.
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
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * Grid of a user's received gifts or owned vehicles on the home page. Callers pass one of the two
 * lists and null for the other; gifts show their count, vehicles do not.
 */
public class _HSellerHomeGiftAdapter extends RecyclerView.Adapter<_HSellerHomeGiftAdapter.MyViewHolder> {
    private Context context;
    private List<H_HomeindexInfo.GiftData> giftData;
    private List<H_HomeindexInfo.Vehicle> vehicles;
    private LayoutInflater inflater;

    public _HSellerHomeGiftAdapter(Context context, List<H_HomeindexInfo.GiftData> giftData, List<H_HomeindexInfo.Vehicle> vehicles) {
        this.context = context;
        this.giftData = giftData;
        this.vehicles = vehicles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_seller_home_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Must test the same field as getItemCount, or positions would index the list that was not
        // counted.
        if (giftData != null) {
            H_HomeindexInfo.GiftData gift = giftData.get(position);
            H_ImageLoadUtils.setPhoto(context, gift.gift_image, holder.iv_gift);
            holder.tv_gift_name.setText(gift.gift_name);
            // Visibility is set in both branches so a reused holder never keeps the other branch's
            // setting.
            holder.tv_gift_num.setVisibility(View.VISIBLE);
            // A num of 3 shows as "x3".
            holder.tv_gift_num.setText("x" + gift.num);
        } else {
            // vehicles is non-null here whenever a row is bound, since getItemCount returns 0 when
            // both lists are null.
            H_HomeindexInfo.Vehicle vehicle = vehicles.get(position);
            H_ImageLoadUtils.setPhoto(context, vehicle.image, holder.iv_gift);
            holder.tv_gift_name.setText(vehicle.name);
            holder.tv_gift_num.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (giftData != null) {
            return giftData.size();
        }
        return vehicles != null ? vehicles.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_gift;
        TextView tv_gift_name, tv_gift_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_gift = itemView.findViewById(R.id.iv_gift);
            tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
            tv_gift_num = itemView.findViewById(R.id.tv_gift_num);
        }
    }
}
