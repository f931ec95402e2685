/*
 * Fills each hot-room row from a HotRoomBean. A row shows a type label tinted with the
 * server-supplied colour string, the room name, a cover image with a default fallback, an animated
 * badge, the member count and the owner's nickname. The constructor passes null data, so items are
 * supplied later through BaseQuickAdapter. Each row view is tagged with its bean.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.HSChatList;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

/**
 * @功能描述: 热门房间
 */
public class H_ChatRoomAdapter extends BaseQuickAdapter<HSChatList.ResultBean.HotRoomBean, BaseViewHolder> {

    public H_ChatRoomAdapter() {
        super(R.layout.h_item_chatroom, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HSChatList.ResultBean.HotRoomBean item) {
        helper.setText(R.id.tvType, item.getType_name());
        SuperTextView superTextView = helper.getView(R.id.tvType);
        superTextView.setText(item.getType_name());
        helper.setText(R.id.tvName, item.getRoom_name());
        try {
            // The label background is cast to GradientDrawable and tinted with the item's colour.
            // Color.parseColor throws for a null or malformed string such as "red1", and the catch
            // then tints with #FFB600 instead.
            GradientDrawable gradientDrawableType = (GradientDrawable) superTextView.getBackground();
            gradientDrawableType.setColor(Color.parseColor(item.getType_color()));
        } catch (Exception e) {
            GradientDrawable gradientDrawableType = (GradientDrawable) superTextView.getBackground();
            gradientDrawableType.setColor(Color.parseColor("#FFB600"));
            e.printStackTrace();
        }
        //房间封面
        H_ImageLoadUtils.setPhotoError(helper.itemView.getContext(), item.getRoom_pic(), R.drawable.h_default_cover, (ImageView) helper.getView(R.id.imLoge));
        //房间热动图
        H_ImageLoadUtils.setGifThisPhoto(helper.itemView.getContext(), R.drawable.room_hot_gif, (ImageView) helper.getView(R.id.room_hot_iv));
        helper.setText(R.id.online_user_num_tv, item.getMember_count());
        helper.setText(R.id.owner_name_tv, item.getNickname());
        // The tag lets click handlers recover the HotRoomBean from the clicked row view.
        helper.itemView.setTag(item);
    }
}
