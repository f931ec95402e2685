/*
 * Binds favorited rooms: icon, a filled favorite star, an optional type badge, host name, room
 * name and room number. The star carries the item as its tag and is registered for child clicks,
 * so the adapter's child-click listener can tell which favorite was tapped.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.favorite;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_FavoriteBean;

class H_FavoriteListAdapter extends BaseQuickAdapter<H_FavoriteBean.ResultBean.CollectListBean, BaseViewHolder> {
    H_FavoriteListAdapter() {
        super(R.layout.h_item_chat_favorite_list_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_FavoriteBean.ResultBean.CollectListBean item) {
        H_ImageLoadUtils.setPhoto(helper.itemView.getContext(),item.getIcon(),(ImageView)helper.getView(R.id.im_avatar));
        // Every entry in this list is a collected room, so the star is always drawn filled.
        helper.setImageResource(R.id.im_favorite,R.drawable.h_chatroom_collect_yes);
        helper.setTag(R.id.im_favorite,item);
        helper.addOnClickListener(R.id.im_favorite);

        SuperTextView superTextView = ((SuperTextView) helper.getView(R.id.tv_type));
        // The badge shows only when an icon image URL exists; only then are its text and image
        // set.
        helper.setVisible(R.id.tv_type, null!=item.getIcon_img());
        if(null!=item.getIcon_img()) {
            superTextView.setText(item.getType_name());
            superTextView.setUrlImage(item.getIcon_img(),true);
        }
        // Host name is shown after the host label prefix.
        helper.setText(R.id.tv_author, "【主持】" + item.getNickname());
        helper.setText(R.id.tv_room_name,item.getRoom_name());
        helper.setText(R.id.tv_room_id,"聊天室ID:"+item.getRoomNum());
        // The whole item on the row lets a row click recover which room it shows.
        helper.itemView.setTag(item);
    }
}
