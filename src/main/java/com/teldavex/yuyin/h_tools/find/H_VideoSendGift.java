/*
 * Runs the gift panel on the video playback screen. It wraps an H_GiftView inside the activity's
 * rlGiftVideo layout. When the user sends a gift, it posts the request through H_ChatRoomHttp with
 * the activity's target user and video id. On success it refreshes the gift count, posts an
 * event-bus event, hides the panel and plays a large SVGA animation if the gift has an image file.
 * setGift, goneGift and closeGift change the panel's visibility together with the activity's
 * tv_shapeVideo overlay and isScroll flag.
 */
package com.teldavex.yuyin.h_tools.find;

import android.view.View;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_sendGift;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.gift.H_GiftView;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_tools.home.chatroom.SVGAPlayer;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_play_video;

import java.lang.ref.WeakReference;

public class H_VideoSendGift {

    private H_GiftView giftView;
    private H_Activity_play_video activity;
    private SVGAPlayer svgaPlayer;
    /**
     * This blocks a second send while a request is still in flight.
     */
    private boolean isClickGift = true;
    private final RelativeLayout rlgift;
    /**
     * This becomes true once the gift data has finished loading. Later opens then only show the
     * panel and do not reload.
     */
    boolean isOpen = false;

    //构造
    public H_VideoSendGift(H_Activity_play_video activity) {
        this.activity = activity;
        rlgift = activity.findViewById(R.id.rlGiftVideo);
        // The gift view needs rlgift, so the layout must contain rlGiftVideo before this object is
        // built.
        giftView = new H_GiftView(this.activity, rlgift);
        setlistener();
    }

    private void setlistener() {

        //礼物点击监听
        giftView.setOnSendGiftListener(new H_GiftView.OnSendGiftListener() {
            @Override
            public void onSendGift(H_SendGiftInfo sendGiftInfo) {
                if (isClickGift) {
                    isClickGift = false;
                    H_ChatRoomHttp.sendGift(activity, "0", sendGiftInfo, activity.toUserId,
                            "", activity.video_id, new H_ChatRoom_sendGift() {
                                @Override
                                public void Complete(H_SendGiftBean sendGift) {
                                    // The flag is reset before the result is checked, so a failed
                                    // send or a null result also allows the next tap.
                                    isClickGift = true;
                                    if (sendGift != null) {
                                        // Only status "1" counts as success; any other status does
                                        // nothing visible here.
                                        if (sendGift.status.equals("1")) {
                                            if (giftView != null) {
                                                giftView.setGiftNumber(sendGiftInfo.giftId, sendGift.result.my_num, sendGiftInfo.gift_cat);
                                            }
                                            // The event-bus message is posted with this fixed code
                                            // for subscribers elsewhere.
                                            H_EventBusUtil.sendEvent(new H_Event<>(1048578));
                                            H_ToastUtil.show("发送成功");
                                            goneGift();
                                            setGiftAnimator(sendGiftInfo);
                                        }
                                    }
                                }
                            });

                }
            }
        });

        giftView.setOnHttpFinishListener(new H_GiftView.OnHttpFinishListener() {
            @Override
            public void onFinish() {
                rlgift.setVisibility(View.VISIBLE);
                isOpen = true;
            }
        });
    }

    private void setGiftAnimator(H_SendGiftInfo sendGiftInfo) {
        //大礼物动画
        String url = sendGiftInfo.image_file;
        // Gifts with a null or empty image_file play no large animation.
        if (url != null && !url.equals("")) {
            creatAnimation();
            svgaPlayer.startSVGAPlay(url);
        }
    }

    /**
     * The SVGA player is created once, on the first large gift, and reused after that.
     */
    private void creatAnimation() {
        if (svgaPlayer == null) {
            BaseActivity b = new WeakReference<>((BaseActivity) activity).get();
            if (b != null) {
                svgaPlayer = new SVGAPlayer(b, activity.rlBigGiftAnimator);
                svgaPlayer.initSVGAPlayer();
            }
        }
    }

    public void setGift() {
        activity.tv_shapeVideo.setVisibility(View.VISIBLE);
        activity.isScroll = false;
        // After the first successful load, the panel is shown directly; before that, setData
        // starts the load, and onFinish shows the panel when it completes.
        if (isOpen) {
            rlgift.setVisibility(View.VISIBLE);
        } else {
            giftView.setData();
        }
    }
    public void goneGift() {
        if (rlgift != null) {
            rlgift.setVisibility(View.GONE);
            activity.tv_shapeVideo.setVisibility(View.GONE);
            activity.isScroll = true;
        }
    }
    /**
     * This hides the panel with INVISIBLE, but unlike goneGift it leaves tv_shapeVideo and
     * isScroll unchanged.
     */
    public void closeGift() {
        if (giftView != null) {
            giftView.setCloseGiftCountListView();
        }
        rlgift.setVisibility(View.INVISIBLE);
    }

    /**
     * This passes the call to the gift view, which updates the balance shown in the panel.
     */
    public void setYue(){
        if(giftView!=null){
            giftView.setYue();
        }
    }
}
