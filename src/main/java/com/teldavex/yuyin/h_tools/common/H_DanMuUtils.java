/*
 * Shows queued messages, one at a time, as a sliding banner inside a given view. The queue is a
 * list held on the application object and shared with other screens. setDanMu takes the list's
 * head and fills one of three layouts (gift, room entry or other), chosen by the item's type. It
 * then slides the view in from the right screen edge and out to the left. When a run ends, the
 * AnimatorSet listener removes the shown item and calls setDanMu again while items remain, so the
 * list plays as a chain until it is empty. isStop gates this: true means idle. Clicks on the
 * banner jump to the head item's chat room, or open a stored web page. closeUtils stops the
 * animation and drops the view.
 */
package com.teldavex.yuyin.h_tools.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.AppManager;
import com.teldavex.yuyin.h_entity.H_WebSocketDanmaku;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_ChatRoomFloatView;

public class H_DanMuUtils {

    /**
     * Root view holding every child layout; the slide animators move this view itself.
     */
    private View view;

    private LinearLayout ll_login;
    private ImageView imLoginEnter;
    private ImageView imGiftEnter;
    private LinearLayout ll_gift;
    private LinearLayout ll_other;
    private TextView tv_loginName;
    private TextView tv_loginVip;
    private TextView tv_giftName1;
    private TextView tv_giftName2;
    private TextView tv_giftContext;
    private TextView tv_otherName1;
    private TextView tv_otherContext;
    private ImageView imHead1;
    private ImageView imHead2;
    private ImageView imGift;

    /**
     * Rule kept by the code: setDanMu sets this to false when it starts a run, and the end
     * listener (or an empty list) sets it back to true.
     */
    private boolean isStop = true;//是否可以播放弹幕
    /**
     * Read once from stored preferences under "barrageURL"; clicks only use it when it is non-null
     * and non-empty.
     */
    private String danMuUrl = "";

    private Point outSize;
    private Display display;
    private BaseActivity activity;
    /**
     * Screen width in pixels, used as the slide distance. With a width of 1080, the view moves
     * from 1080 to 0, then from 0 to -1080.
     */
    private int kuan = 0;
    /**
     * Supplied by the caller; the value "H5" turns off opening the web page from a banner click.
     */
    private String type = "";

    /**
     * Built on the first run only and reused afterwards, so play(...).before(...) is wired into
     * the set just once.
     */
    private ObjectAnimator animator1, animator2;
    private AnimatorSet set;
    /**
     * The item this instance is playing. Other screens play the same shared list, so the end of a
     * run drops this item only if no other screen has dropped it yet.
     */
    private H_WebSocketDanmaku.ResultInfo shown;
    /**
     * Binds views and installs the end listener but does not start playback; the caller must call
     * setDanMu.
     */
    public H_DanMuUtils(BaseActivity activity, View view, String type) {
        this.view = view;
        this.activity = activity;
        this.type = type;
        setView();
    }

    /**
     * Must run before setDanMu, because it creates the set and attaches the listener that chains
     * runs together.
     */
    private void setView() {
        ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        imLoginEnter = (ImageView) view.findViewById(R.id.imLoginEnter);
        imGiftEnter = (ImageView) view.findViewById(R.id.imGiftEnter);
        ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
        ll_other = (LinearLayout) view.findViewById(R.id.ll_other);
        tv_loginName = (TextView) view.findViewById(R.id.tv_loginName);
        tv_loginVip = (TextView) view.findViewById(R.id.tv_loginVip);
        tv_giftName1 = (TextView) view.findViewById(R.id.tv_giftName1);
        tv_giftName2 = (TextView) view.findViewById(R.id.tv_giftName2);
        tv_giftContext = (TextView) view.findViewById(R.id.tv_giftContext);
        tv_otherName1 = (TextView) view.findViewById(R.id.tv_otherName1);
        tv_otherContext = (TextView) view.findViewById(R.id.tv_otherContext);
        imHead1 = (ImageView) view.findViewById(R.id.imHead1);
        imHead2 = (ImageView) view.findViewById(R.id.imHead2);
        imGift = (ImageView) view.findViewById(R.id.imGift);
        kuan = getXiangsu(activity);//获取屏幕宽度
        set = new AnimatorSet();
        danMuUrl = H_SharedPreferencesTools.getSignSP(activity,"barrageURL");
        // Fires after each full slide-in/slide-out; closeUtils removes it, which breaks the chain.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    activity.application.getDanmakuList().remove(shown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When nothing is left, only isStop is reset, so the next outside call to setDanMu
                // starts playback again.
                if (activity.application.getDanmakuList().size() != 0) {
                    setLinstener();
                    // Must be reset before setDanMu, which only starts a run while isStop is true.
                    // The item just shown is dropped above, so setDanMu reads the next one.
                    isStop = true;
                    setDanMu();
                } else {
                    isStop = true;
                }
            }
        });
    }

    //进入直播间
    public void enterChatroom() {
        // Decides where a tap leads for the list's head item. If the current screen is already
        // that room, nothing happens. If the floating view holds that room, it reopens the
        // floating view. Otherwise it starts the room activity, provided room_id is non-empty. Any
        // exception, such as get(0) on an empty list, is printed and swallowed.
        try {
            Activity currentActivity = AppManager.getAppManager().currentActivity();
            if (currentActivity instanceof H_Activity_ChatRoom) {
                if (((H_Activity_ChatRoom) currentActivity).RoomInfo.list.room_info.room_id.equals(activity.application.getDanmakuList().get(0).room_id)) {
                    return;
                }
            }

            H_ChatRoomFloatView chatRoomFloatView = activity.application.getChatRoomFloatView();
            if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null) {
                if (chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(activity.application.getDanmakuList().get(0).room_id)) {
                    // Returns whenever the floating room matches, so a new room activity is never
                    // started on top of it.
                    if (activity.application.getDanmakuList().get(0).room_id != null && !activity.application.getDanmakuList().get(0).room_id.equals("")) {
                        chatRoomFloatView.inputChatRoom();
                    }
                    return;
                }
            }
            if (activity.application.getDanmakuList().get(0).room_id != null && !activity.application.getDanmakuList().get(0).room_id.equals("")) {
                H_ChatRoomTools.startChatRoomActivity(activity, null, activity.application.getDanmakuList().get(0).room_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all three click listeners each time it is called; setDanMu calls it at the start of
     * every invocation.
     */
    private void setLinstener() {
        imLoginEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterChatroom();
            }
        });

        imGiftEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterChatroom();
            }
        });

        //点击整个弹幕区
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入直播间
                if (activity.application.getDanmakuList() != null && activity.application.getDanmakuList().size() != 0
                        && activity.application.getDanmakuList().get(0).room_id != null && !activity.application.getDanmakuList().get(0).room_id.equals("") && !activity.application.getDanmakuList().get(0).room_id.equals("0")) {
                    // Only the current-screen check is guarded, so a failure there is printed and
                    // the jump still goes ahead.
                    try {
                        Activity currentActivity = AppManager.getAppManager().currentActivity();
                        if (currentActivity instanceof H_Activity_ChatRoom) {
                            if (((H_Activity_ChatRoom) currentActivity).RoomInfo.list.room_info.room_id.equals(activity.application.getDanmakuList().get(0).room_id)) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    H_ChatRoomFloatView chatRoomFloatView = activity.application.getChatRoomFloatView();
                    if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null) {
                        if (chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(activity.application.getDanmakuList().get(0).room_id)) {
                            chatRoomFloatView.inputChatRoom();
                            return;
                        }
                    }
                    H_ChatRoomTools.startChatRoomActivity(activity, null, activity.application.getDanmakuList().get(0).room_id);
                } else if (!type.equals("H5")) {//跳WebView
                    try {
                        if (!activity.application.getDanmakuList().get(0).type.equals("1")) {
                            if (danMuUrl != null && !danMuUrl.equals("")) {
                                //查看活动详情
                                try {
                                    H_SetEncrypt.setH5Page(activity, danMuUrl, "0");
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //设置弹幕样式
    public void setDanMu() {
        if (set == null)
            set = new AnimatorSet();
        setLinstener();
        // While a run is in progress, a call only refreshes the listeners; the end listener will
        // pick up the next item.
        if (isStop) {//静止状态可以播放
            if (activity.application.getDanmakuList() != null && activity.application.getDanmakuList().size() != 0) {
                isStop = false;
                // Kept so the end listener removes exactly this item, even if the head of the list
                // changes during the run.
                shown = activity.application.getDanmakuList().get(0);
                // Type "1" selects the gift layout, "2" the room-entry layout, and any other value
                // the generic layout; each branch leaves exactly one of the three layouts visible.
                if (activity.application.getDanmakuList().get(0).type.equals("1")) {
                    //礼物弹幕
                    ll_gift.setVisibility(View.VISIBLE);
                    final H_WebSocketDanmaku.ResultInfo info = activity.application.getDanmakuList().get(0);
                    // The enter icon shows only for a room id that is non-null, non-empty and not
                    // "0", the same test the banner click applies.
                    if (info.room_id != null && !info.room_id.equals("") && !info.room_id.equals("0")) {
                        imGiftEnter.setVisibility(View.VISIBLE);
                    } else {
                        imGiftEnter.setVisibility(View.GONE);
                    }
                    ll_login.setVisibility(View.GONE);
                    ll_other.setVisibility(View.GONE);
                    // Appending "" turns a null field into the text "null" instead of throwing.
                    tv_giftName1.setText(info.send_user + "");
                    tv_giftName2.setText(info.receive_user + "");
                    // For example, gift_num 3 is shown as "x3".
                    tv_giftContext.setText("x" + info.gift_num);
                    H_ImageLoadUtils.setCirclePerchPhoto(activity, info.send_pic + "", imHead1);
                    H_ImageLoadUtils.setCirclePerchPhoto(activity, info.receiver_pic + "", imHead2);
                    H_ImageLoadUtils.setPhoto(activity, info.icon + "", imGift);
                } else if (activity.application.getDanmakuList().get(0).type.equals("2")) {
                    //进房弹幕
                    ll_login.setVisibility(View.VISIBLE);
                    if (activity.application.getDanmakuList().get(0).room_id != null && !activity.application.getDanmakuList().get(0).room_id.equals("") && !activity.application.getDanmakuList().get(0).room_id.equals("0")) {
                        imLoginEnter.setVisibility(View.VISIBLE);
                    } else {
                        imLoginEnter.setVisibility(View.GONE);
                    }
                    ll_gift.setVisibility(View.GONE);
                    ll_other.setVisibility(View.GONE);
                    tv_loginVip.setText(activity.application.getDanmakuList().get(0).content + "");
                } else {
                    //其他
                    ll_other.setVisibility(View.VISIBLE);
                    ll_login.setVisibility(View.GONE);
                    ll_gift.setVisibility(View.GONE);
                    tv_otherName1.setText(activity.application.getDanmakuList().get(0).send_user + "");
                    tv_otherContext.setText(activity.application.getDanmakuList().get(0).content + "");
                }
                if (animator1 == null) {
                    // Keyframes kuan, 0, 0: the view slides in during roughly the first half of
                    // this animator, then rests at 0 for the second half.
                    animator1 = ObjectAnimator.ofFloat(view, "translationX", kuan, 0, 0);
                    animator2 = ObjectAnimator.ofFloat(view, "translationX", 0, -kuan, -kuan);
                    set.play(animator1).before(animator2);
                }
                // AnimatorSet.setDuration applies to each child, so each animator lasts 4000 ms
                // and one item takes about 8000 ms to play.
                set.setDuration(4000);
                set.start();
            } else {
                // An empty list leaves the banner idle.
                isStop = true;
            }
        }
    }

    /**
     * 获取屏幕宽度
     */
    private int getXiangsu(BaseActivity activity) {
        // Reads the default display size in pixels through getSize; only the width is returned.
        outSize = new Point();
        display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(outSize);
        return outSize.x;
    }

    //销毁弹幕
    public void closeUtils() {
        // Listeners are removed before end(), so ending the set here does not trigger the chain
        // into setDanMu.
        if (set != null) {
            set.removeAllListeners();
            set.end();
            set = null;
        }
        if (animator1!=null) {
            animator1.end();
            animator1 = null;
        }
        if (animator2!=null) {
            animator2.end();
            animator2 = null;
        }
        if (view!=null) {
            view = null;
        }
    }
}
