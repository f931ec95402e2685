/*
 * Shows up to seven entries of a sign list in a RecyclerView, each cell labelled with its 1-based
 * position. getItemViewType chooses a one-gift or two-gift layout from the size of the entry's
 * gift list. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the
 * gift images, the counts, and a mask for entries whose sign status is 1. The view holders look up
 * their child views once, so binding does no view searches.
 */
package com.teldavex.yuyin.h_ui.h_myview.newcustomsign;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewSignGiftBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_GiftAdapter extends RecyclerView.Adapter {

    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_DOUBLE = 2;

    /**
     * Holds at most seven entries and is fixed at construction.
     */
    private List<H_NewSignGiftBean.ResultBean.SignListBean> giftList;

    public H_GiftAdapter(H_NewSignGiftBean.ResultBean result) {
        // A list of 10 entries keeps indices 0 to 6, while 7 or fewer are used as given. subList
        // returns a view backed by the bean's list, not a copy.
        if (result.getSign_list().size() > 7) {
            giftList = result.getSign_list().subList(0, 7);
        } else {
            giftList = result.getSign_list();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_SINGLE gets the two-gift layout.
        if (viewType == TYPE_SINGLE) {
            return new SingleGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h_item_one_gift, parent, false));
        } else {
            return new DoubleGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h_item_two_gift, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class follows getItemViewType. A DoubleGiftViewHolder is therefore bound only
        // to entries whose gift list size is not 1.
        H_NewSignGiftBean.ResultBean.SignListBean signListBean = giftList.get(position);
        if (holder instanceof SingleGiftViewHolder) {
            SingleGiftViewHolder viewHolder = (SingleGiftViewHolder) holder;
            // Position 0 shows 1 and position 6 shows 7.
            viewHolder.tv_day_count.setText("" + (position + 1));
            // A status of 1 shows the mask over the cell, and any other value hides it.
            viewHolder.v_mask.setVisibility(signListBean.getSign_status() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.tv_gift_one_count.setText("x" + signListBean.getGift_list().get(0).getNum());
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(), signListBean.getGift_list().get(0).getImage_url(), viewHolder.im_gift_one);
        } else {
            DoubleGiftViewHolder viewHolder = (DoubleGiftViewHolder) holder;
            viewHolder.tv_day_count.setText("" + (position + 1));
            viewHolder.v_mask.setVisibility(signListBean.getSign_status() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.tv_gift_one_count.setText("x" + signListBean.getGift_list().get(0).getNum());
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(), signListBean.getGift_list().get(0).getImage_url(), viewHolder.im_gift_one);
            // The second gift is read here. An entry with more than two gifts shows only the first
            // two.
            viewHolder.tv_gift_two_count.setText("x" + signListBean.getGift_list().get(1).getNum());
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(), signListBean.getGift_list().get(1).getImage_url(), viewHolder.im_gift_two);
        }
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly one gift selects TYPE_SINGLE, and any other size selects TYPE_DOUBLE.
        return giftList.get(position).getGift_list().size() == 1 ? TYPE_SINGLE : TYPE_DOUBLE;
    }

    /**
     * Caches the views of a one-gift cell when the holder is created.
     */
    static class SingleGiftViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day_count;
        ImageView im_gift_one;
        TextView tv_gift_one_count;
        View v_mask;

        public SingleGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_day_count = itemView.findViewById(R.id.tv_day_count);
            im_gift_one = itemView.findViewById(R.id.im_gift_one);
            tv_gift_one_count = itemView.findViewById(R.id.tv_gift_one_count);
            v_mask = itemView.findViewById(R.id.v_mask);
        }
    }

    /**
     * Caches the same views as the single holder, plus a second gift image and count.
     */
    static class DoubleGiftViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day_count;
        ImageView im_gift_one;
        TextView tv_gift_one_count;
        ImageView im_gift_two;
        TextView tv_gift_two_count;
        View v_mask;

        DoubleGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_day_count = itemView.findViewById(R.id.tv_day_count);
            im_gift_one = itemView.findViewById(R.id.im_gift_one);
            tv_gift_one_count = itemView.findViewById(R.id.tv_gift_one_count);
            im_gift_two = itemView.findViewById(R.id.im_gift_two);
            tv_gift_two_count = itemView.findViewById(R.id.tv_gift_two_count);
            v_mask = itemView.findViewById(R.id.v_mask);
        }
    }
}
