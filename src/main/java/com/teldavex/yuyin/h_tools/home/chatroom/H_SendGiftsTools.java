/*
 * Batches repeated taps on the chat room's send-gift button into one network send. A first tap
 * asks the server for the sender's balances, sometimes through a confirmation dialog, then
 * setCount checks that the gift is affordable, plays a local animation and hands off to sendGift,
 * which updates the shown balances and starts a 2.5 s countdown. Further taps with the same gift
 * and recipients inside that window go straight to setCount against the remaining balances kept in
 * sendGiftsInfo, add to giftCount and restart the countdown. When the countdown runs out, sendHttp
 * posts the accumulated count once and re-enables the button. The fields isClickGift, giftCount,
 * timeTools and sendGiftsInfo are shared by all these steps.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.Intent;
import android.widget.TextView;

import com.teldavex.yuyin.h_entity.H_GetSendGiftData;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_entity.H_SendGiftsInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_getGiftData;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_sendGift;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_MyTools;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.gift.H_GiftView;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

public class H_SendGiftsTools {
    private H_Activity_ChatRoom activity;
    private TextView tvSendGift;
    /**
     * Gate for starting a new batch: cleared when a first tap begins the balance query, set again
     * on each failure path or when the send request completes, so new taps in between are dropped.
     */
    private boolean isClickGift = true;
    /**
     * Number of gifts in the pending batch: set to the first tap's num, increased by each repeat,
     * sent as the request's num by sendHttp and zeroed when a repeat fails the balance check.
     */
    private int giftCount = 0;
    /**
     * Countdown that fires sendHttp 2.5 s after the latest accepted tap; null when nothing is
     * waiting.
     */
    private H_TimeCount timeTools;
    /**
     * Last accepted batch: recipients, gift id, tap time and the balances left after it. It is
     * kept after sending, so later taps are compared against it until its time is more than 2.5 s
     * old.
     */
    private H_SendGiftsInfo sendGiftsInfo;

    /**
     * Entry point for one tap. toUserID may hold several comma-separated ids, and the whole string
     * must match for a tap to count as a repeat. Gold gifts (giftType "2") are priced by their
     * gold field, copied into money so the later code reads a single price.
     */
    public void click(final H_Activity_ChatRoom activity, final H_SendGiftInfo sendGiftInfo, final String toUserID, final String name, final String headPic, final TextView tvSendGift) {
        this.activity = activity;
        this.tvSendGift = tvSendGift;
        if (sendGiftInfo.giftType.equals("2")) {
            sendGiftInfo.money = sendGiftInfo.gold;
        }
        // Captured once so the repeat window and the stored oldTime use the tap's own time, even
        // when the server reply or the dialog arrives later.
        final long time = System.currentTimeMillis();
        // The same gift to the same users within 2.5s is added to the pending batch
        if (sendGiftsInfo != null && sendGiftsInfo.oldToUserID.equals(toUserID) && ((time - sendGiftsInfo.oldTime) < 2500) && sendGiftsInfo.oldGiftID.equals(sendGiftInfo.giftId)) {
            // A repeat skips the server query and is checked against the balances left after the
            // previous tap, e.g. 500 diamonds left and a 100-diamond gift sent once to one user
            // leaves 400 in the new record.
            setCount((int) Double.parseDouble(sendGiftInfo.money), Integer.parseInt(sendGiftInfo.num), sendGiftsInfo.myNum, sendGiftsInfo.myDiamond, time, toUserID, sendGiftInfo, name, headPic, true);
        } else {
            // A different gift or recipient list while the last batch is still inside its window
            // is refused, since one batch holds one gift and one recipient list.
            if (sendGiftsInfo != null && (System.currentTimeMillis() - sendGiftsInfo.oldTime) < 2500) {
                H_ToastUtil.show("正在发送礼物请稍后...");
                return;
            }
            // While a first tap's query or the batch's send is still running, further new taps
            // fall through without any message.
            if (isClickGift) {
                isClickGift = false;
                tvSendGift.setText("赠送中...");
                // Ends any countdown left from an older batch before the new query starts.
                if (timeTools != null) {
                    timeTools.onFinish();
                }
                H_ChatRoomHttp.getGiftData(activity, sendGiftInfo.giftId, toUserID, new H_ChatRoom_getGiftData() {
                    @Override
                    public void Complete(final H_GetSendGiftData body) {
                        // A non-empty msg from the server must be confirmed in a dialog before
                        // anything is sent; otherwise the balances are parsed right here.
                        if (body != null && body.status.equals("1")) {
                            String msg = body.result.msg;
                            if (msg != null && !msg.equals("")) {
                                showDialog("", msg, body, sendGiftInfo, time, toUserID, name, headPic);
                            } else {
                                try {
                                    int money = (int) Double.parseDouble(sendGiftInfo.money);
                                    int num = Integer.parseInt(sendGiftInfo.num);
                                    int myNum = 0;
                                    // Only backpack gifts (gift_cat "4") use the owned count;
                                    // other gifts use the currency balance that matches giftType,
                                    // and it stays 0 when the field is empty.
                                    if (sendGiftInfo.gift_cat != null && sendGiftInfo.gift_cat.equals("4")) {
                                        if (body.result.my_num != null && !body.result.my_num.equals("")) {
                                            myNum = Integer.parseInt(body.result.my_num);
                                        }
                                    }
                                    int myDiamond = 0;
                                    if (sendGiftInfo.giftType.equals("1")) {
                                        if (body.result.diamond != null && !body.result.diamond.equals("")) {
                                            myDiamond = Integer.parseInt(body.result.diamond);
                                        }
                                    } else if (sendGiftInfo.giftType.equals("2")) {
                                        if (body.result.gold != null && !body.result.gold.equals("")) {
                                            myDiamond = Integer.parseInt(body.result.gold);
                                        }
                                    }
                                    // Starts the batch count from this tap; repeats add to it in
                                    // setCount.
                                    giftCount = num;
                                    setCount(money, num, myNum, myDiamond, time, toUserID, sendGiftInfo, name, headPic, false);
                                } catch (NumberFormatException e) {
                                    isClickGift = true;
                                    tvSendGift.setText("赠送");
                                    e.printStackTrace();
                                }
                            }
                        } else if (body != null && body.status.equals("-1")) {
                            isClickGift = true;
                            tvSendGift.setText("赠送");
                            showIdDialog();
                        } else {
                            isClickGift = true;
                            tvSendGift.setText("赠送");
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks one tap against mynum or myMoney. On success it builds a new batch record holding the
     * balances left, shows the gift locally and passes it to sendGift. On failure it shows the
     * matching prompt and, for a repeat, ends the countdown and clears the pending batch and its
     * count.
     */
    private void setCount(int money, int num, int mynum, int myMoney, long time, String toUserID, H_SendGiftInfo sendGiftInfo, String name, String headPic, boolean isRepeat) {
        // Each comma-separated id is one recipient, so counts and prices are multiplied by this.
        int sendNum = H_MyTools.splitString(",", toUserID).length;
        if (sendGiftInfo.gift_cat != null && sendGiftInfo.gift_cat.equals("4")) {
            // Backpack gifts are checked by count. Example: 10 owned, num 3, 2 recipients gives
            // shortfall -4, so 4 remain.
            int shortfall = num * sendNum - mynum;
            if (shortfall > 0) {
                H_ToastUtil.show("背包中数量不足~快去寻宝吧");
                // Closes the gift panel after the shortfall message.
                activity.chatRoomModle.module.closeGift();
                activity.chatRoomMsgTools.setFastMsg();
                if (isRepeat) {
                    if (timeTools != null) {
                        timeTools.onFinish();
                    }
                    sendGiftsInfo = null;
                    giftCount = 0;
                }
                isClickGift = true;
                tvSendGift.setText("赠送");
            } else {
                H_SendGiftsInfo sendGiftsInfo = new H_SendGiftsInfo();
                sendGiftsInfo.oldTime = time;
                sendGiftsInfo.oldToUserID = toUserID;
                sendGiftsInfo.oldGiftID = sendGiftInfo.giftId;
                sendGiftsInfo.myDiamond = myMoney;
                // Stores the count left, the negated shortfall, for the next repeat check; the
                // currency balance is carried over unchanged.
                sendGiftsInfo.myNum = 0 - shortfall;
                sendGiftsInfo.name = name;
                sendGiftsInfo.headPic = headPic;
                sendGiftsInfo.icon = sendGiftInfo.icon;
                sendGiftsInfo.money = sendGiftInfo.money;
                sendGiftsInfo.image_file = sendGiftInfo.image_file;
                // Plays this tap's animation at once with mode "2"; the server-confirmed animation
                // with the batch total follows in sendHttp with mode "1".
                activity.chatRoomModle.setGiftAnimation(num + "", name, headPic, sendGiftInfo.icon, sendGiftInfo.money, toUserID, sendGiftInfo.image_file, "2", sendGiftInfo.name);
                if (isRepeat) {
                    // Adds this tap to the batch and cancels the running countdown so sendGift
                    // starts a fresh 2.5 s one, making the window count from the latest tap.
                    giftCount += num;
                    if (timeTools != null) {
                        timeTools.cancel();
                        timeTools = null;
                    }
                }
                sendGift(sendGiftsInfo, sendGiftInfo);
            }
        } else {
            // The product is computed in long and kept under 2,100,000,000, so the int product in
            // the second test and below cannot overflow. Example: price 100, num 10, three
            // recipients cost 3000; a balance of 5000 passes and 2000 is stored.
            if ((long) num * sendNum * money < 2100000000L && myMoney >= num * sendNum * money) {
                H_SendGiftsInfo sendGiftsInfo = new H_SendGiftsInfo();
                sendGiftsInfo.oldTime = time;
                sendGiftsInfo.oldToUserID = toUserID;
                sendGiftsInfo.oldGiftID = sendGiftInfo.giftId;
                sendGiftsInfo.myDiamond = myMoney - num * sendNum * money;
                sendGiftsInfo.myNum = 0;
                sendGiftsInfo.name = name;
                sendGiftsInfo.headPic = headPic;
                sendGiftsInfo.icon = sendGiftInfo.icon;
                sendGiftsInfo.money = sendGiftInfo.money;
                sendGiftsInfo.image_file = sendGiftInfo.image_file;
                activity.chatRoomModle.setGiftAnimation(num + "", name, headPic, sendGiftInfo.icon, sendGiftInfo.money, toUserID, sendGiftInfo.image_file, "2", sendGiftInfo.name);
                if (isRepeat) {
                    giftCount += num;
                    if (timeTools != null) {
                        timeTools.cancel();
                        timeTools = null;
                    }
                }
                sendGift(sendGiftsInfo, sendGiftInfo);
            } else {
                // Too small a balance, or too large a product, opens the top-up prompt for the
                // gift's currency.
                startActivity(sendGiftInfo.giftType);
                if (isRepeat) {
                    if (timeTools != null) {
                        timeTools.onFinish();
                    }
                    sendGiftsInfo = null;
                    giftCount = 0;
                }
                isClickGift = true;
                tvSendGift.setText("赠送");
            }
        }
    }

    /**
     * Top-up prompt: for gold, confirming opens the shop web page whose address is read from the
     * user preferences; for diamonds it opens the diamond screen. Other gift types show nothing.
     */
    private void startActivity(String giftType) {
        if (giftType.equals("2")) {
            new H_MyDialog(activity, null, "金币余额不足", "取消", "充值", new H_MyDialogListener() {
                @Override
                public void onClick(int i) {
                    if (i == 1) {
                        H_SetEncrypt.setH5Page(activity, H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "shop_url"), "0");
                    }
                }
            });
        } else if (giftType.equals("1")) {
            new H_MyDialog(activity, null, "您的钻石余额不足", "取消", "充值", new H_MyDialogListener() {
                @Override
                public void onClick(int i) {
                    if (i == 1) {
                        activity.startActivity(new Intent(activity, H_Activity_My_ZuanShi.class).putExtra("gio_type", "礼物界面驱动"));
                    }
                }
            });
        }
    }

    /**
     * Confirmation shown when the server returns a message. Choice 1 repeats the parsing done on
     * the direct path in click and starts the batch; choice 0 re-enables the button.
     */
    private void showDialog(String title, String content, final H_GetSendGiftData giftData, final H_SendGiftInfo sendGiftInfo, final long time, final String toUserID, final String name, final String headPic) {
        new H_MyDialog(activity, title, content, "取消", "确定", new H_MyDialogListener() {
            @Override
            public void onClick(int i) {
                if (i == 0) {
                    isClickGift = true;
                    tvSendGift.setText("赠送");
                } else if (i == 1) {
                    try {
                        H_GetSendGiftData.Result result = giftData.result;
                        int money = (int) Double.parseDouble(sendGiftInfo.money);
                        int num = Integer.parseInt(sendGiftInfo.num);
                        int myNum = 0;
                        if (sendGiftInfo.gift_cat != null && sendGiftInfo.gift_cat.equals("4")) {
                            if (result.my_num != null && !result.my_num.equals("")) {
                                myNum = Integer.parseInt(result.my_num);
                            }
                        }
                        int myDiamond = 0;
                        if (sendGiftInfo.giftType.equals("1")) {
                            if (result.diamond != null && !result.diamond.equals("")) {
                                myDiamond = Integer.parseInt(result.diamond);
                            }
                        } else if (sendGiftInfo.giftType.equals("2")) {
                            if (result.gold != null && !result.gold.equals("")) {
                                myDiamond = Integer.parseInt(result.gold);
                            }
                        }
                        giftCount = num;
                        setCount(money, num, myNum, myDiamond, time, toUserID, sendGiftInfo, name, headPic, false);
                    } catch (NumberFormatException e) {
                        isClickGift = true;
                        tvSendGift.setText("赠送");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Prompts for identity verification; choice 1 starts it through H_IdentificationTools.
     */
    private void showIdDialog() {
        new H_MyDialog(activity, null, "为了保障你的资金安全，请先进行实人认证", "取消", "确定", new H_MyDialogListener() {
            @Override
            public void onClick(int i) {
                if (i == 1) {
                    H_IdentificationTools.sendSMHttp(activity, null);
                }
            }
        });
    }

    /**
     * Commits a checked tap: notifies the listener, which must be set through
     * setOnHttpFinishListener before the first send, makes the record the current batch, shows the
     * remaining count and balance in the gift panel and starts the 2.5 s countdown with 1 s ticks.
     */
    private void sendGift(H_SendGiftsInfo sendGiftsInfo, H_SendGiftInfo mySendGiftInfo) {
        onHttpFinishListener.onFinish();
        this.sendGiftsInfo = sendGiftsInfo;

        // The panel shows what is left after this tap before the server confirms it; sendHttp
        // later replaces the count with the server's my_num.
        activity.chatRoomModle.module.restData(this.sendGiftsInfo.oldGiftID, this.sendGiftsInfo.myNum + "", mySendGiftInfo.gift_cat);
        if (mySendGiftInfo.giftType.equals("1")) {
            activity.chatRoomModle.module.DiamondYue(this.sendGiftsInfo.myDiamond + "");
        } else if (mySendGiftInfo.giftType.equals("2")) {
            activity.chatRoomModle.module.JingBiYue(this.sendGiftsInfo.myDiamond + "");
        }
        timeTools = new H_TimeCount("second", 2500, 1000, null, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {
                // Sends the batch, then drops the finished timer so nothing is seen as pending.
                sendHttp(mySendGiftInfo);
                if (timeTools != null) {
                    timeTools.cancel();
                    timeTools = null;
                }
            }
        });
        timeTools.start();
    }

    /**
     * Posts the whole batch as one request. The record and count are copied to locals first, so
     * the request and its reply handler keep this batch's values even if a new tap changes the
     * fields meanwhile.
     */
    private void sendHttp(H_SendGiftInfo mSendGiftInfo) {
        final H_SendGiftsInfo sendGiftsInfo = this.sendGiftsInfo;
        final int giftCount = this.giftCount;
        H_SendGiftInfo sendGiftInfo = new H_SendGiftInfo();
        sendGiftInfo.giftId = sendGiftsInfo.oldGiftID;
        // The request carries the batch total, not the last tap's num, e.g. taps of 1, 1 and 10
        // send 12.
        sendGiftInfo.num = giftCount + "";
        sendGiftInfo.giftType = mSendGiftInfo.giftType;
        sendGiftInfo.gift_cat = mSendGiftInfo.gift_cat;
        H_ChatRoomHttp.sendGift(activity, activity.RoomInfo.list.room_info.room_id, sendGiftInfo, sendGiftsInfo.oldToUserID, "0", "", new H_ChatRoom_sendGift() {
            @Override
            public void Complete(H_SendGiftBean body) {
                // The button is re-enabled on every reply, including a null body or a failed
                // status.
                isClickGift = true;
                tvSendGift.setText("赠送");
                if (body != null && body.status.equals("1")) {
                    // Replaces the locally computed backpack count with the server's figure.
                    activity.chatRoomModle.module.restData(sendGiftsInfo.oldGiftID, body.result.my_num, mSendGiftInfo.gift_cat);
                    H_MyTools.splitString("，", sendGiftsInfo.name + "");
                    String[] userIds = H_MyTools.splitString(",", sendGiftsInfo.oldToUserID + "");
                    // isAllMai "2" labels the recipient as all guests on the mic instead of using
                    // the stored name.
                    if (userIds != null && userIds.length > 0 && mSendGiftInfo.isAllMai != null && mSendGiftInfo.isAllMai.equals("2")) {
                        activity.chatRoomModle.setGiftAnimation("" + giftCount, "所有麦上嘉宾", sendGiftsInfo.headPic, sendGiftsInfo.icon, sendGiftsInfo.money, sendGiftsInfo.oldToUserID + "", sendGiftsInfo.image_file, "1", mSendGiftInfo.name);
                    } else {
                        activity.chatRoomModle.setGiftAnimation("" + giftCount, sendGiftsInfo.name + "", sendGiftsInfo.headPic, sendGiftsInfo.icon, sendGiftsInfo.money, sendGiftsInfo.oldToUserID + "", sendGiftsInfo.image_file, "1", mSendGiftInfo.name);
                    }
                    H_EventBusUtil.sendEvent(new H_Event<>(1048578));
                    // Prize details in the reply are handed to the activity.
                    if (body.result.prize_info != null) {
                        activity.setNewAgeRecreation(body.result.prize_info);
                    }
                }
            }
        });
    }

    /**
     * Ends any pending countdown through its onFinish and forgets it.
     */
    public void close() {
        if (timeTools != null) {
            timeTools.onFinish();
            timeTools = null;
        }
    }

    public interface OnHttpFinishListener {
        void onFinish();
    }

    /**
     * Notified at the start of every sendGift call, once per accepted tap.
     */
    public H_GiftView.OnHttpFinishListener onHttpFinishListener;

    public void setOnHttpFinishListener(H_GiftView.OnHttpFinishListener onHttpFinishListener) {
        this.onHttpFinishListener = onHttpFinishListener;
    }
}
