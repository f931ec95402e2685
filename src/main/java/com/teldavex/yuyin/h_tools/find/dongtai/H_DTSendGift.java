/*
 * Connects an H_GiftView panel to an H_Activity_DongTaiXiangQing screen so gifts can be sent from
 * it. The first setGift call makes the panel load its data. Its OnHttpFinishListener then shows
 * the panel and sets isOpen, and after that setGift only makes it visible again. A send goes
 * through H_ChatRoomHttp.sendGift with the activity's toUserId and dongtaiID, and isClickGift
 * blocks further sends until that request completes. A successful send updates the gift count,
 * posts an event, hides the panel and refreshes the activity.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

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
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_DongTaiXiangQing;

public class H_DTSendGift {
    private H_Activity_DongTaiXiangQing activity;
    private final RelativeLayout rlgift;
    private H_GiftView giftView;
    /**
     * Cleared when a send starts and set again at the top of Complete, before any result check, so
     * a null result still re-enables sending.
     */
    private boolean isClickGift = true;
    /**
     * Becomes true once the gift data has loaded. Nothing in this class resets it.
     */
    boolean isOpen=false;
    public H_DTSendGift(H_Activity_DongTaiXiangQing activity) {
        this.activity = activity;
        rlgift =  activity.findViewById(R.id.rlGiftPlaceholder);
        giftView = new H_GiftView(activity, rlgift);
        setlistener();
    }
    private void setlistener() {
        giftView.setOnSendGiftListener(new H_GiftView.OnSendGiftListener() {
            @Override
            public void onSendGift(final H_SendGiftInfo sendGiftInfo) {
                if (isClickGift) {
                    isClickGift = false;
                    H_ChatRoomHttp.sendGift(activity, "0", sendGiftInfo,
                            activity.toUserId, activity.dongtaiID,"",
                            new H_ChatRoom_sendGift() {
                                @Override
                                public void Complete(H_SendGiftBean h_sendGiftBean) {
                                    isClickGift = true;
                                    if (h_sendGiftBean==null)
                                        return;
                                    // Only status "1" counts as sent. Any other status leaves the
                                    // panel open and shows no message.
                                    if (h_sendGiftBean.status.equals("1")) {
                                        if(giftView!=null)
                                            giftView.setGiftNumber(sendGiftInfo.giftId, h_sendGiftBean.result.my_num, sendGiftInfo.gift_cat);
                                        H_EventBusUtil.sendEvent(new H_Event(1048578));
                                        H_ToastUtil.show("发送成功");
                                        goneGift();
                                        activity.sendHttp(1,false,false,true);
                                    }
                                }
                            });
                }
            }
        });
        giftView.setOnHttpFinishListener(new H_GiftView.OnHttpFinishListener() {
            @Override
            public void onFinish() {
                // Runs after giftView.setData has finished its request, so on the first setGift
                // call the panel appears only once its data is there.
                rlgift.setVisibility(View.VISIBLE);
                isOpen=true;
            }
        });
    }

    public void setGift() {
        // view_hui is shown at once, even while the panel still waits for its data.
        activity.view_hui.setVisibility(View.VISIBLE);
        if(isOpen){
            rlgift.setVisibility(View.VISIBLE);
        }else {
            giftView.setData();
        }

    }

    /**
     * Hides both the panel and view_hui, the state that setGift turns back on.
     */
    public void goneGift() {
        if(rlgift!=null){
            rlgift.setVisibility(View.GONE);
            activity.view_hui.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike goneGift, this closes the gift count list and makes the panel INVISIBLE, so it keeps
     * its layout space. view_hui is left as it is.
     */
    public void closeGift() {
        if(giftView!=null)
            giftView.setCloseGiftCountListView();
        rlgift.setVisibility(View.INVISIBLE);
    }

    public void setYue() {
        if(giftView!=null)
            giftView.setYue();
    }
}
