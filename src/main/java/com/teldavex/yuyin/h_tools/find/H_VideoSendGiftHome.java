/*
 * Shows and hides a gift panel over the video page, built inside the activity's rlGiftVideo
 * layout, and sends the chosen gift to the server. A gift chosen in the panel goes to
 * H_ChatRoomHttp.sendGift with the activity's toUserId and video_id. A successful reply updates
 * the gift count, posts an event, shows a toast and hides the panel. While the panel is open, the
 * activity's scrolling is switched off, and it is switched back on when the panel is hidden.
 */
package com.teldavex.yuyin.h_tools.find;

import android.view.View;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_sendGift;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.gift.H_GiftView;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_play_video_home;

public class H_VideoSendGiftHome {
    /**
     * Send guard: it is false while a sendGift request is waiting for its reply, so extra taps are
     * ignored until Complete runs.
     */
    private  boolean isClickGift=true;
    private H_GiftView giftView;
    private final RelativeLayout rlgift;
    private H_Activity_play_video_home activity;
    /**
     * Set only by the HTTP-finish callback, after which setGift just re-shows the panel instead of
     * calling setData again.
     */
    boolean isOpen=false;

    public H_VideoSendGiftHome(H_Activity_play_video_home activity) {
        this.activity = activity;
        rlgift = (RelativeLayout)activity.findViewById(R.id.rlGiftVideo);
        giftView = new H_GiftView(activity, rlgift);
        // The listeners must be attached after giftView is built, since both callbacks read
        // giftView and rlgift.
        setlistener();
    }

    private void setlistener() {
        giftView.setOnSendGiftListener(new H_GiftView.OnSendGiftListener() {
            @Override
            public void onSendGift(final H_SendGiftInfo sendGiftInfo) {
                if (isClickGift) {
                    isClickGift=false;
                    H_ChatRoomHttp.sendGift(activity, "0", sendGiftInfo, activity.toUserId, "", activity.video_id, new H_ChatRoom_sendGift() {
                        @Override
                        public void Complete(H_SendGiftBean bean) {
                            // The guard is reset before the status check, so a null or failed
                            // reply still allows another send.
                            isClickGift=true;
                            // Success requires status "1". The gift count is then set from
                            // result.my_num, and the panel is hidden with goneGift.
                            if (bean != null && bean.status.equals("1")) {
                                if (giftView != null) {
                                    giftView.setGiftNumber(sendGiftInfo.giftId, bean.result.my_num, sendGiftInfo.gift_cat);
                                }
                                H_EventBusUtil.sendEvent(new H_Event<>(1048578));
                                H_ToastUtil.show("发送成功");
                                goneGift();
                            }
                        }
                    });
                }
            }
        });
        giftView.setOnHttpFinishListener(new H_GiftView.OnHttpFinishListener() {
            @Override
            public void onFinish() {
                // The panel appears only once the gift view's HTTP load has finished, so it is
                // never shown before the data arrives.
                rlgift.setVisibility(View.VISIBLE);
                isOpen=true;
            }
        });
    }

    /**
     * Shows the overlay and blocks activity scrolling. The first call loads the data through
     * setData, and the panel is shown later by the finish callback.
     */
    public void setGift() {
        activity.tv_shapeVideo.setVisibility(View.VISIBLE);
        activity.isScroll=false;
        if (isOpen) {
            rlgift.setVisibility(View.VISIBLE);
        } else {
            giftView.setData();
        }
    }

    /**
     * Fully removes the panel (GONE), hides the overlay and lets the activity scroll again.
     */
    public void goneGift() {
        if (rlgift!=null){
            rlgift.setVisibility(View.GONE);
            activity.tv_shapeVideo.setVisibility(View.GONE);
            activity.isScroll=true;
        }
    }
    /**
     * Unlike goneGift, this uses INVISIBLE and leaves tv_shapeVideo and isScroll unchanged. It
     * also calls the gift view's count-list close.
     */
    public void closeGift() {
        if (giftView!=null){
            giftView.setCloseGiftCountListView();
        }
        rlgift.setVisibility(View.INVISIBLE);
    }

    public void setYue() {
        if (giftView!=null){
            giftView.setYue();
        }
    }
}
