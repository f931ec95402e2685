/*
 * Fills one list row per H_TraceBean.ResultBean with nickname, add time and avatar, plus up to
 * five optional extras (a name plate text and four icons). Each extra is shown only when the bean
 * gives a non-empty value. BaseQuickAdapter inflates the row layout and calls convert for each
 * item it binds, reusing rows between items.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_TraceBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

/**
 * 我的足迹adapter
 */
public class H_TraceAdapter extends BaseQuickAdapter<H_TraceBean.ResultBean,BaseViewHolder>{
    public H_TraceAdapter() {
        super(R.layout.h_item_my_trace);
    }

    /**
     * Every optional view is set visible or gone in both branches because holders are recycled;
     * without that, a reused row would keep a badge from the bean it showed before. setGone(id,
     * true) shows the view and false removes it from layout.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, H_TraceBean.ResultBean bean) {
        holder.setText(R.id.tv_author_name, bean.getNickname()); //设置名称和时间
        holder.setText(R.id.tv_time, bean.getAdd_time());
        // Stores the bean on the row view, so code that holds only the view can read back the item
        // it shows.
        holder.itemView.setTag(bean);

        H_ImageLoadUtils.setPhoto(holder.itemView.getContext(), bean.getHead_pic(), (ImageView) holder.getView(R.id.im_avatar));
        // TextUtils.isEmpty treats null and "" alike, so a missing field and an empty string both
        // hide the plate.
        if (TextUtils.isEmpty(bean.getCrown_name())){
            holder.setGone(R.id.tv_name_plate,false);
        }else {
            holder.setGone(R.id.tv_name_plate,true);
            holder.setText(R.id.tv_name_plate,bean.getCrown_name());
        }

        if (TextUtils.isEmpty(bean.getOfficial_icon())){
            holder.setGone(R.id.im_manager,false);
        }else {
            holder.setGone(R.id.im_manager,true);
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(),bean.getOfficial_icon(), (ImageView) holder.getView(R.id.im_manager));
        }
        if (TextUtils.isEmpty(bean.getSvip_icon())){
            holder.setGone(R.id.im_svip,false);
        }else {
            holder.setGone(R.id.im_svip,true);
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(),bean.getSvip_icon(), (ImageView) holder.getView(R.id.im_svip));
        }
        if (TextUtils.isEmpty(bean.getIcon())){
            holder.setGone(R.id.im_consumer,false);
        }else {
            holder.setGone(R.id.im_consumer,true);
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(),bean.getIcon(), (ImageView) holder.getView(R.id.im_consumer));
        }
        if (TextUtils.isEmpty(bean.getEl_icon())){
            holder.setGone(R.id.im_experience,false);
        }else {
            holder.setGone(R.id.im_experience,true);
            H_ImageLoadUtils.setNoErrorPhoto(holder.itemView.getContext(),bean.getEl_icon(), (ImageView) holder.getView(R.id.im_experience));
        }

    }

}
