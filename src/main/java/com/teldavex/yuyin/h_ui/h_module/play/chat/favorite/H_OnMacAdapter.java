/*
 * Adapter for the rooms where followed users are on the mic. convert fills each row with the
 * avatar and nickname from a WaitRoomlistBean and stores the bean as the row's tag. The fragment's
 * item click listener reads that tag back to open the room.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.favorite;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_FavoriteBean;

//正在麦上的房间
class H_OnMacAdapter extends BaseQuickAdapter<H_FavoriteBean.ResultBean.WaitRoomlistBean, BaseViewHolder> {
    public H_OnMacAdapter() {
        // Starts with no data; rows appear only after the fragment calls setNewData with the
        // on-mic list.
        super(R.layout.h_item_chat_favorite_on_mic_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, H_FavoriteBean.ResultBean.WaitRoomlistBean bean) {
        H_ImageLoadUtils.setPhoto(holder.itemView.getContext(), bean.getIcon(), (ImageView) holder.getView(R.id.im_avatar));
        holder.setText(R.id.tv_room_name, bean.getNickname());
        // The fragment's click handler casts this tag to WaitRoomlistBean, so it must stay the
        // bound bean.
        holder.itemView.setTag(bean);
    }
}
