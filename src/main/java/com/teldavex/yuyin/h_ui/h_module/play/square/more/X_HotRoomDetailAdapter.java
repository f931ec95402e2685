/*
 * Binds chat-room records into cells of the chat-room item layout. It hides the spacer, shows a
 * type label tinted with the record's color, and fills the room name, icon and member count. It
 * then keeps the record as the view's tag for click handling.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.more;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChatList;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

public class X_HotRoomDetailAdapter extends BaseQuickAdapter<H_ChatList.ResultBean.ListBean, BaseViewHolder> {

    public X_HotRoomDetailAdapter() {
        // A null data list makes the adapter start empty until data is set or added.
        super(R.layout.h_item_chatroom, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_ChatList.ResultBean.ListBean item) {
        // With false, BaseViewHolder.setGone sets the spacer to GONE rather than INVISIBLE, so it
        // takes no space.
        helper.setGone(R.id.space, false);
        SuperTextView superTextView = helper.getView(R.id.tvType);
        superTextView.setText(item.getType_name());
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Anything else, or
            // null, throws and is caught below.
            superTextView.setSolid(Color.parseColor(item.getColor()));
        } catch (Exception e) {
            // Invalid or missing color string: fall back to the theme color
            superTextView.setSolid(ContextCompat.getColor(helper.itemView.getContext(), R.color.theme_color));
        }
        helper.setText(R.id.tvName, item.getRoom_name());
        H_ImageLoadUtils.setPhotoError(helper.itemView.getContext(),
                item.getIcon(),
                R.drawable.h_default_cover,
                (ImageView) helper.getView(R.id.imLoge));
        // The count view is made VISIBLE explicitly, since the same item layout can be bound
        // elsewhere with it hidden.
        helper.setVisible(R.id.tv_first_num, true);
        helper.setText(R.id.tv_first_num, item.getMemberCount());
        // Stored so that item click handlers can read the bound ListBean back from the view.
        helper.itemView.setTag(item);
    }
}
