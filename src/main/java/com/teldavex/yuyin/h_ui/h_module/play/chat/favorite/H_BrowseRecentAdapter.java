/*
 * Binds recently browsed rooms, showing the room name and icon and storing the whole item as the
 * item view's tag so click handling can recover it.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.favorite;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_FavoriteBean;

public class H_BrowseRecentAdapter extends BaseQuickAdapter<H_FavoriteBean.ResultBean.BrowseListBean, BaseViewHolder> {
    H_BrowseRecentAdapter() {
        super(R.layout.h_item_chat_favorite_recent_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_FavoriteBean.ResultBean.BrowseListBean item) {
        helper.setText(R.id.tv_name,item.getRoom_name());
        H_ImageLoadUtils.setPhoto(helper.itemView.getContext(),item.getIcon(),(ImageView)helper.getView(R.id.im_avatar));
        // Replaced on every bind, so a recycled view's tag is always the item it currently shows.
        helper.itemView.setTag(item);
    }
}
