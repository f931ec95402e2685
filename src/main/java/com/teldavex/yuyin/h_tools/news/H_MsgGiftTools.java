/*
 * Connects the gift picker panel on the chat screen to the gift-sending request and to the chat's
 * message flow. When the picker reports a send, only one request runs at a time. On a status "1"
 * reply it updates the gift count, posts an event, sends a gift message into the chat and
 * refreshes the chat banner's state. Opening the panel asks the gift view to load data until its
 * http-finish callback has shown the panel and set isOpen; after that, opening just shows the
 * panel. Closing hides the panel and its input placeholder and closes the gift count list.
 */
package com.teldavex.yuyin.h_tools.news;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_sendGift;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.gift.H_GiftView;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;

public class H_MsgGiftTools {
    private H_Activity_Chat activity;
    private final RelativeLayout rlgift;
    private H_GiftView giftView;
    /**
     * Cleared while a send is in flight and set again only in Complete, so taps during a request
     * are ignored.
     */
    private boolean isClickGift = true;

    public H_MsgGiftTools(H_Activity_Chat activity) {
        this.activity = activity;
        rlgift = (RelativeLayout) activity.findViewById(R.id.rlgift);
        giftView = new H_GiftView(activity, rlgift);
        setlistener();
    }

    private void setlistener() {
        giftView.setOnSendGiftListener(new H_GiftView.OnSendGiftListener() {
            @Override
            public void onSendGift(final H_SendGiftInfo sendGiftInfo) {
                if (isClickGift) {
                    isClickGift = false;
                    // The recipient is the chat peer from activity.otherUserData, so that data
                    // must be loaded before a gift is sent.
                    H_ChatRoomHttp.sendGift(activity, "0", sendGiftInfo, activity.otherUserData.user_id, "0", "", new H_ChatRoom_sendGift() {


                        @Override
                        public void Complete(H_SendGiftBean info) {
                            // Re-enabled before the reply is checked, so a null or failed reply
                            // still allows another try.
                            isClickGift = true;
                            if (info != null) {
                                if (info.status.equals("1")) {
                                    if (giftView != null) {
                                        // The count my_num from the reply is written back to the
                                        // gift view for this gift id and category.
                                        giftView.setGiftNumber(sendGiftInfo.giftId, info.result.my_num, sendGiftInfo.gift_cat);
                                    }
                                    H_EventBusUtil.sendEvent(new H_Event(1048578));

                                    startSendGift(sendGiftInfo);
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
                activity.input.rlGiftPlaceholder.setVisibility(View.VISIBLE);
                rlgift.setVisibility(View.VISIBLE);
                isOpen = true;
            }
        });
    }

    /**
     * Set once the gift view has finished loading and never reset here, so later setGift calls
     * skip reloading.
     */
    boolean isOpen = false;
    private void startSendGift(H_SendGiftInfo sendGiftInfo) {
        Gson gson = new Gson();
        H_MessageBean.extroInfo data = new H_MessageBean.extroInfo();
        data.gift_icon = sendGiftInfo.icon;
        data.give_name = sendGiftInfo.name;
        data.num = sendGiftInfo.num;
        data.image_file = sendGiftInfo.image_file;
        // The chat message is the marker "[gift]" followed by the JSON of the gift's icon, name,
        // number and image file.
        String json = "[gift]" + gson.toJson(data);
        activity.sendGift(json);
        setAnimation(data);
        //检测是否可以聊天
        activity.msgBanner.sendHttp("1");
    }

    public void setAnimation(H_MessageBean.extroInfo data) {
    }

    /**
     * Before isOpen is set, this asks the gift view to load its data; afterwards it shows the
     * panel and its placeholder directly.
     */
    public void setGift() {
        if (isOpen) {
            rlgift.setVisibility(View.VISIBLE);
            activity.input.rlGiftPlaceholder.setVisibility(View.VISIBLE);
        } else {
            giftView.setData();
        }
    }

    /**
     * The placeholder is set to GONE but the panel only to INVISIBLE, so the panel keeps its
     * layout space while the placeholder gives up its own.
     */
    public void closeGift() {
        if (giftView != null) {
            giftView.setCloseGiftCountListView();
        }
        activity.input.rlGiftPlaceholder.setVisibility(View.GONE);
        rlgift.setVisibility(View.INVISIBLE);
    }

    public void setYue() {
        if (giftView != null) {
            giftView.setYue();
        }
    }
}
