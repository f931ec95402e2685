/*
 * Shows the sub-categories of one top-level category as a grid. The constructor picks that
 * category's child_list, leaving an empty list when it can't be found. Each row carries its bean
 * as the view tag and shares one click listener, which reads the tag. An "applied" mark is drawn
 * only when the screen was not opened from the square.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ApiGoodsCatList;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid of the "more" screen: the sub-categories (child_list) of category which - 1, i.e. 1
 * the games and 2 the amusement grid. Each item view is tagged with its CatlistBean, which the
 * screen's click listener reads. Outside the square (seller application), categories already
 * applied for are marked.
 */
public class H_MoreAdapter extends RecyclerView.Adapter<H_MoreAdapter.MyViewHolder> {
    /**
     * Starts empty so the count and binds never meet a null list.
     */
    private List<H_ApiGoodsCatList.ResultBean.CatlistBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Compared with H_Activity_More.FROM_SQUARE to decide whether the applied mark can show.
     */
    private int tagFrom;
    private View.OnClickListener onClickListener;

    public H_MoreAdapter(Activity activity, List<H_ApiGoodsCatList.ResultBean> catList, int which, int tagFrom) {
        this.tagFrom = tagFrom;
        inflater = LayoutInflater.from(activity);
        // which counts from 1: e.g. which 2 needs at least two categories and reads index 1; with
        // no child_list there, the grid stays empty.
        if (catList != null && catList.size() >= which && catList.get(which - 1).getChild_list() != null) {
            // Used by reference, not copied.
            list = catList.get(which - 1).getChild_list();
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_more_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        H_ApiGoodsCatList.ResultBean.CatlistBean bean = list.get(position);
        holder.tv_name.setText(bean.getCat_name());
        // Shown only outside the square and when is_apply isn't "0"; a null is_apply counts as
        // applied because "0".equals(null) is false.
        holder.tv_applied.setVisibility(tagFrom != H_Activity_More.FROM_SQUARE && !"0".equals(bean.getIs_apply()) ? View.VISIBLE : View.GONE);
        // The tag is how the shared listener tells which category was tapped.
        holder.itemView.setTag(bean);
        // The listener reference is read at bind, so it must be set before rows bind; rows bound
        // earlier keep the old one.
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // No null check needed since list is never null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_applied;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_applied = itemView.findViewById(R.id.tv_applied);
        }
    }
}
