/*
 * Binds up to three hot-room entries from a TodayHotBean onto a fixed layout of three slots, each
 * made of an image, a name label, a charm label and a constraint Group. The constructor finds the
 * views and packs them into RoomGroup holders. setData fills the slots in order and hides any left
 * over. setListeners supplies the click handlers that the image and "more" views forward to.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_TitleBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 今日热云房包装驱动
 */

public class H_3_PicWrapper {
    private TextView tv_title;
    private TextView tv_more;

    private ImageView im_first;
    private TextView tv_first_room_name;
    private TextView tv_charm_num_first;
    private Group group_first;

    private ImageView im_second;
    private TextView tv_second_room_name;
    private TextView tv_charm_num_second;
    private Group group_second;

    private ImageView im_third;
    private TextView tv_third_room_name;
    private TextView tv_charm_num_thrid;
    private Group group_third;

    private View.OnClickListener gotoChatRoomListener;
    private View.OnClickListener getAnotherThreeListener;

    /**
     * Slot holders in display order, indexed 0 to 2 by setData; the fixed size of 3 caps how many
     * entries are ever shown.
     */
    private final RoomGroup[] roomGroup = new RoomGroup[3];

    public H_3_PicWrapper(@NonNull View view) {
        //房间标题
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        // The listener reads the field at click time, so handlers given later through setListeners
        // also apply to views built here, and a click before that does nothing.
        tv_more.setOnClickListener(view1 -> {
            if (getAnotherThreeListener != null) {
                getAnotherThreeListener.onClick(view1);
            }
        });

        //标题下房间图片
        im_first = (ImageView) view.findViewById(R.id.im_first);
        // All three images forward to the same room listener; which room was tapped is told apart
        // only by the tag that RoomGroup.setData puts on the image.
        im_first.setOnClickListener(view1 -> {
            if (gotoChatRoomListener != null) {
                gotoChatRoomListener.onClick(view1);
            }
        });
        tv_first_room_name = (TextView) view.findViewById(R.id.tv_first_room_name);
        tv_charm_num_first = (TextView) view.findViewById(R.id.tv_charm_num_first);
        group_first = (Group) view.findViewById(R.id.group_first);

        im_second = (ImageView) view.findViewById(R.id.im_second);
        im_second.setOnClickListener(view1 -> {
            if (gotoChatRoomListener != null) {
                gotoChatRoomListener.onClick(view1);
            }
        });
        tv_second_room_name = (TextView) view.findViewById(R.id.tv_second_room_name);
        tv_charm_num_second = (TextView) view.findViewById(R.id.tv_charm_num_second);
        group_second = (Group) view.findViewById(R.id.group_second);

        im_third = (ImageView) view.findViewById(R.id.im_third);
        im_third.setOnClickListener(view1 -> {
            if (gotoChatRoomListener != null) {
                gotoChatRoomListener.onClick(view1);
            }
        });
        tv_third_room_name = (TextView) view.findViewById(R.id.tv_third_room_name);
        tv_charm_num_thrid = (TextView) view.findViewById(R.id.tv_charm_num_thrid);
        group_third = (Group) view.findViewById(R.id.group_third);

        roomGroup[0] = new RoomGroup(im_first, tv_first_room_name, tv_charm_num_first, group_first);
        roomGroup[1] = new RoomGroup(im_second, tv_second_room_name, tv_charm_num_second, group_second);
        roomGroup[2] = new RoomGroup(im_third, tv_third_room_name, tv_charm_num_thrid, group_third);
    }

    static class RoomGroup {
        final ImageView im;
        final TextView tv_room_name;
        final TextView tv_charm;
        final Group group;

        RoomGroup(ImageView im, TextView tv_room_name, TextView tv_charm, Group group) {
            this.im = im;
            this.tv_room_name = tv_room_name;
            this.tv_charm = tv_charm;
            this.group = group;
        }

        /**
         * Makes the slot visible first, so a slot hidden by an earlier, shorter list shows again
         * when it is refilled.
         */
        void setData(Context context, @NonNull H_TitleBean.ResultBean.TodayHotBean.DataBean data) {
            group.setVisibility(View.VISIBLE);
            Picasso.with(context).load(data.getRoom_pic()).noFade().into(im);
            tv_room_name.setText(data.getRoom_name());
            tv_charm.setText(data.getAccount());
            // Keeps the bean as the image's tag so the room click handler can read it back from
            // the clicked view.
            im.setTag(data);
        }

        public void setVisibility(int visibility) {
            group.setVisibility(visibility);
        }
    }

    public void setData(Context context, @NonNull H_TitleBean.ResultBean.TodayHotBean results) {
        // Stores the more URL on the more label under a keyed tag, which leaves the label's
        // default tag free.
        tv_more.setTag(R.id.square_more_url, results.getMore_url());
        List<H_TitleBean.ResultBean.TodayHotBean.DataBean> beans = results.getData();

        /**
         * 只给有数据的view赋值
         */
        for (int i = 0; i < 3 && i < beans.size(); i++) {
            // The loop stops at whichever is smaller, 3 or the list size, so any entries beyond
            // the third are ignored.
            roomGroup[i].setData(context, beans.get(i));
        }
        /**
         * 如果values长度小于规定长度，那么剩下的view要隐藏
         */
        for (int i = beans.size(); i < 3; i++) {
            // The loop starts at the list size: with 2 entries only slot 2 is hidden, and with 3
            // or more nothing is hidden. INVISIBLE keeps the slot's space in the layout.
            roomGroup[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更多&换一批&房间
     *
     * @param gotoChatRoomListener
     * @param getAnotherThreeListener
     */
    public void setListeners(View.OnClickListener gotoChatRoomListener, View.OnClickListener getAnotherThreeListener) {
        // Either listener may be null; the forwarding lambdas then ignore those clicks.
        this.gotoChatRoomListener = gotoChatRoomListener;
        this.getAnotherThreeListener = getAnotherThreeListener;
    }
}
