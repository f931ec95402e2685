/*
 * Shows a draggable overlay bubble for the current voice chat room and keeps it in sync with room
 * events while the user is outside the room screen. The constructor inflates the layout, adds the
 * bubble to the WindowManager and leaves it hidden until show() is called. Touch handling drags
 * the bubble and snaps it to the nearest side edge. After a drag or the first show, a Timer task
 * posts hide messages to mTimerHandler, which fades the bubble to 70% alpha on the UI thread. A
 * tap reopens the room screen, the close control leaves the room, an MQTT listener reacts to kick,
 * mute and user-list updates, and destroy() tears all of this down.
 */
package com.teldavex.yuyin.h_ui.h_myview.floatview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.biz.H_MqttRecvDemo;
import com.teldavex.yuyin.h_tools.home.agora.H_RtcEngineTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;

import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class H_ChatRoomFloatView extends FrameLayout implements View.OnTouchListener{

    /**
     * What-codes for mTimerHandler; HIDE_LOGO is sent both by hide() and by the repeating task
     * that timerForHide() schedules, and CANCEL_ANIM by the one-shot task in show().
     */
    private final int HANDLER_TYPE_HIDE_LOGO = 100;
    private final int HANDLER_TYPE_CANCEL_ANIM = 101;
    private final int HANDLER_TYPE_acceptMSG = 102;

    private Context mContext;
    /**
     * Replaced by show() and setChatRoomInfo(); the close handler, the socket listener and
     * inputChatRoom() all read list.room_info.room_id from it, so it must be non-null with that
     * path filled before any of them run.
     */
    public H_CalculateIndentPriceInfoChatRoomInfo RoomInfo;
    private ImageView mIvFloatLogo;
    private FrameLayout mFlFloatLogo;
    private ImageView im_loge;
    private ImageView mIvFloatLoader;
    /**
     * Starts true so that the first-show branch in show() runs once; both that branch and the
     * CANCEL_ANIM message set it to false.
     */
    private boolean mShowLoader = true;

    private LinearLayout mLlFloatMenu;
    private TextView mTvAccount;
    private TextView mTvFeedback;
    private TextView tv_ture;
    private TextView tv_cancle;
    private View rootFloatView;
    private View inflate;
    private Dialog dialog;
    private AnimationDrawable animationDrawable;

    private RelativeLayout rlClose;

    /**
     * Set by timerForHide() and cleared by the first HIDE_LOGO message, so the fade runs once per
     * arming even though the task keeps repeating every 3000 ms.
     */
    private boolean mCanHide;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;

    /**
     * Reset on ACTION_DOWN and set once a move passes the threshold; the click handler checks it
     * so that releasing after a drag does not open the room.
     */
    private boolean mDraging;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Which edge the bubble last snapped to; read on rotation to keep it pinned right, and passed
     * to refreshFloatMenu() to pick the margin layout.
     */
    private boolean mIsRight;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Finger offset inside the view at ACTION_DOWN (getX/getY are view-relative); subtracting it
     * from the raw screen position keeps the grab point under the finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private final Context context;
    private String oldHeadUrl;
    /**
     * Current user's id from shared preferences, matched against the delete, gag and user lists in
     * socket messages and stamped on award messages.
     */
    private String userId;


    /**
     * Builds the overlay at once: init() attaches it to the WindowManager, so the window exists,
     * hidden, as soon as the constructor returns.
     */
    public H_ChatRoomFloatView(Context context,H_CalculateIndentPriceInfoChatRoomInfo roomInfo) {
        super(context);
        this.context = context;
        this.RoomInfo = roomInfo;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mWmParams = new WindowManager.LayoutParams();
        // API 19 to 23 use TYPE_TOAST, API 26 and up TYPE_APPLICATION_OVERLAY, and everything
        // else, which includes API 24 and 25 as well as versions below 19, uses TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath the bubble.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner, which the
        // drag and snap arithmetic in onTouch relies on.
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
            // Starts at the left edge halfway down, e.g. y = 960 on a 1920-pixel-high display.
            mWmParams.y = mScreenHeight / 2;
        mWmParams.x = 0;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        View v = createView(context);
        addView(v);
        // A failure to add the window is only printed; construction still completes.
        try {
            mWindowManager.addView(this, mWmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Timer must exist before show() or timerForHide() schedule on it; hide() here leaves
        // the view GONE, and the HIDE_LOGO it posts does nothing because mCanHide is still false.
        mTimer = new Timer();
        hide();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        int x = mWmParams.x;
        int y = mWmParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = y;
                } else {
                    mWmParams.x = x;
                    mWmParams.y = y;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = y;
                } else {
                    mWmParams.x = x;
                    mWmParams.y = y;
                }
                break;
        }
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * Inflates the bubble layout, reads the user id, wires the close, menu, touch and click
     * handlers and registers the socket listener; the returned root becomes this FrameLayout's
     * only child.
     */
    private View createView(Context context) {
        rootFloatView = View.inflate(mContext, R.layout.h_chatroom_widget_float_view, null);
        userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        mFlFloatLogo = (FrameLayout) rootFloatView.findViewById(R.id.pj_float_view);
        mIvFloatLogo = (ImageView) rootFloatView.findViewById(R.id.pj_float_view_icon_imageView);
        im_loge = (ImageView) rootFloatView.findViewById(R.id.im_loge);
        mIvFloatLoader = (ImageView) rootFloatView.findViewById(R.id.pj_float_view_icon_notify);
        mLlFloatMenu = (LinearLayout) rootFloatView.findViewById(R.id.ll_menu);
        mTvAccount = (TextView) rootFloatView.findViewById(R.id.tv_account);

        rlClose = (RelativeLayout) rootFloatView.findViewById(R.id.rlClose);
        // Leaves the room through the HTTP helper; only a response with status "1" clears the MQTT
        // send state, closes the Agora engine and posts event 1048707 through the EventBus helper.
        rlClose.setOnClickListener(view -> {
            H_ChatRoomHttp.leaveChat(context,RoomInfo.list.room_info.room_id,info -> {
                if (info != null && info.status.equals("1")) {
                    MyApplication applicationContext = (MyApplication)mContext.getApplicationContext();
                    applicationContext.mqttRecvDemo.setSendMsgNull();
                    applicationContext.closeAgora();
                    H_EventBusUtil.sendEvent(new H_Event<>(1048707));
                }
            });
        });


        // Shows the room image in im_loge with the circular loader.
        H_ImageLoadUtils.setCirclePerchPhoto(context,RoomInfo.list.room_info.room_img,im_loge);

        mTvAccount.setOnClickListener(v -> {
            mLlFloatMenu.setVisibility(GONE);
            openUserCenter();
        });
        mTvFeedback = (TextView) rootFloatView.findViewById(R.id.tv_feedback);
        mTvFeedback.setOnClickListener(v -> {
            openFeedback();
            mLlFloatMenu.setVisibility(GONE);
        });
        // Touch and click listeners sit on the same root; onTouch always returns false, so the
        // click still fires after a release, and mDraging decides whether that click counts.
        rootFloatView.setOnTouchListener(this);
        rootFloatView.setOnClickListener(v -> {
            // The room is opened only when H_Check.isFastClick() returns true, the touch was not a
            // drag and a network connection exists; otherwise a toast asks the user to check the
            // network.
            if (!H_Check.isFastClick()) return;
            if (!mDraging){
                if (H_Check.isNetworkConnected(context)) {
                    inputChatRoom();
                } else {
                    H_ToastUtil.show("请检查网络");
                }
            }
        });
        // Measured unconstrained so that the root already has a size when init() adds it.
        rootFloatView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Registers the only chat-room socket listener on the application's MQTT receiver;
        // destroy() sets that slot back to null.
        setListener();
        return rootFloatView;
    }


    /**
     * Prepares the application's buffered message list and then starts the chat room activity with
     * it, passing the list itself rather than a copy.
     */
    public void inputChatRoom() {
        MyApplication applicationContext = (MyApplication) context.getApplicationContext();
        List<H_MessageBean> messageBeanList = applicationContext.getMsgAgoraBiz().messageBeanList;
        // An empty or null list skips marking; with 1 to 8 messages, every face message is flagged
        // as selected.
        if (messageBeanList == null || messageBeanList.size() <= 0) {

        }else if (messageBeanList.size() <= 8) {
            for (int i = 0; i < messageBeanList.size(); i++) {
                H_MessageBean messageBean = messageBeanList.get(i);
                if (messageBean.chartype != null && messageBean.chartype.equals("chatroomFace")) {
                    if (messageBean.chatroomFace != null) {
                        messageBean.chatroomFace.isSelect = true;
                    }
                }
            }
        }else {
            // With more than 8 messages, only the newest nine are flagged, e.g. for 20 messages,
            // indices 19 down to 11.
            for (int i = 0; i < 9; i++) {
                H_MessageBean messageBean = messageBeanList.get(messageBeanList.size() - i - 1);
                if (messageBean.chartype != null && messageBean.chartype.equals("chatroomFace")) {
                    if (messageBean.chatroomFace != null) {
                        messageBean.chatroomFace.isSelect = true;
                    }
                }
            }
        }
        // Removes every face message except those whose face id is "14" or "15", including faces
        // with a null payload or id. The i-- after each removal re-checks the element that shifted
        // into slot i, e.g. two adjacent faces with id 3 at indices 1 and 2 are both removed.
        if (messageBeanList != null && messageBeanList.size() > 0) {
            for (int i = 0; i < messageBeanList.size(); i++) {
                H_MessageBean messageBean = messageBeanList.get(i);
                if (messageBean.chartype != null && messageBean.chartype.equals("chatroomFace")) {
                    if (messageBean.chatroomFace != null && messageBean.chatroomFace.id != null) {
                        if (!messageBean.chatroomFace.id.equals("14") && !messageBean.chatroomFace.id.equals("15")) {
                            messageBeanList.remove(i);
                            i--;
                        }
                    } else {
                        messageBeanList.remove(i);
                        i--;
                    }
                }
            }
        }
        // When music status is "1", the current mixing position is forwarded, and playback counts
        // as active only if that position is above 0; otherwise the activity gets false and -1.
        String musicStatus = applicationContext.getMusicStatus();
        if (musicStatus != null && musicStatus.equals("1")) {
            int audioMixingCurrentPosition = applicationContext.getAgora().getAudioMixingCurrentPosition();
            boolean isPlayMusic = false;
            if (audioMixingCurrentPosition > 0) {
                isPlayMusic = true;
            }
            H_ChatRoomTools.startChatRoomActivity(context, RoomInfo, messageBeanList, isPlayMusic, audioMixingCurrentPosition, true);
        } else {
            H_ChatRoomTools.startChatRoomActivity(context, RoomInfo, messageBeanList, false, -1, true);
        }
    }

    private void setListener() {
        MyApplication applicationContext = (MyApplication) mContext.getApplicationContext();
        applicationContext.mqttRecvDemo.setChatRoomSocketListerer(new H_MqttRecvDemo.OnChatRoomSocketListener() {
            @Override
            public void onChatRoomSocket(String json) {
                // Parses the MQTT JSON and acts only on messages for the current room. Status "2"
                // exits, and a result carrying a non-empty msg is ignored. Any other result is
                // checked against the kick list, the gag list and the user list. Only
                // JsonSyntaxException is caught.
                try {
                    H_AddChatUserLnfo lnfo = new Gson().fromJson(json, H_AddChatUserLnfo.class);
                    if (lnfo.room_id.equals(RoomInfo.list.room_info.room_id)) {
                        if (lnfo.status.equals("2")) {
                            exitRoom();
                        } else if (lnfo.result != null && lnfo.result.msg != null && !lnfo.result.msg.equals("")) {
                        } else {
                            if (lnfo.result != null) {
                                boolean isTickOutRoom = false;
                                // A match in delete_list shows a toast and closes Agora;
                                // processing then continues to the gag and user-list checks below.
                                if (lnfo.result.list != null && lnfo.result.list.delete_list != null && lnfo.result.list.delete_list.size() > 0) {
                                    for (int i = 0; i < lnfo.result.list.delete_list.size(); i++) {
                                        String deleteUser = lnfo.result.list.delete_list.get(i);
                                        if (deleteUser.equals(userId)) {
                                            isTickOutRoom = true;
                                            break;
                                        }
                                    }
                                }
                                if (isTickOutRoom) {
                                    H_ToastUtil.show("您已经被移除房间了");
                                    exitRoom();
                                }
                                boolean isSilence = false;
                                // A muted user has music mixing stopped, music status reset to "0"
                                // with the name and URL kept, the mic turned off and openMaiF set
                                // to "0", but only if the Agora engine exists.
                                if (lnfo.result.list != null && lnfo.result.list.gag_list != null && lnfo.result.list.gag_list.size() > 0) {
                                    for (int i = 0; i < lnfo.result.list.gag_list.size(); i++) {
                                        String gagList = lnfo.result.list.gag_list.get(i);
                                        if (gagList.equals(userId)) {
                                            isSilence = true;
                                            break;
                                        }
                                    }
                                }
                                if (isSilence) {
                                    MyApplication applicationContext = (MyApplication) mContext.getApplicationContext();
                                    RtcEngine agora = applicationContext.getAgora();
                                    if (agora != null) {
                                        agora.stopAudioMixing();
                                        applicationContext.setMusicStatus("0", applicationContext.getMusicName(), applicationContext.getMusicUrl(), "0");
                                        H_RtcEngineTools.offMai(agora);
                                        RoomInfo.openMaiF = "0";
                                    }
                                }
                                boolean isClosePutIn = false;
                                // user_id + "" turns the id into a String for comparison; if the
                                // current user is absent from userlist, including when the list is
                                // null or empty, the same mic-off steps run.
                                if (lnfo.result.list != null && lnfo.result.list.userlist != null && lnfo.result.list.userlist.size() > 0) {
                                    for (int i = 0; i < lnfo.result.list.userlist.size(); i++) {
                                        String users = lnfo.result.list.userlist.get(i).user_id + "";
                                        if (users.equals(userId)) {
                                            isClosePutIn = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isClosePutIn) {
                                    MyApplication applicationContext = (MyApplication) mContext.getApplicationContext();
                                    RtcEngine agora = applicationContext.getAgora();
                                    if (agora != null) {
                                        agora.stopAudioMixing();
                                        applicationContext.setMusicStatus("0", applicationContext.getMusicName(), applicationContext.getMusicUrl(), "0");
                                        H_RtcEngineTools.offMai(agora);
                                        RoomInfo.openMaiF = "0";
                                    }
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Appends a "drawaward" message from the current user to the application's shared message
     * list; msg + "" turns a null msg into the text "null", and any exception, such as a null
     * list, is only printed.
     */
    public void sendAward(String msg) {
        try {
            H_MessageBean messageBean = new H_MessageBean();
            messageBean.chartype = "drawaward";
            messageBean.msg = msg + "";
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.userinfo.user_id = userId;
            List<H_MessageBean> messageBeanList = ((MyApplication) context.getApplicationContext()).getMsgAgoraBiz().messageBeanList;
            messageBeanList.add(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the Agora engine; the bubble itself stays on screen.
     */
    private void exitRoom() {
        ((MyApplication) mContext.getApplicationContext()).closeAgora();
    }


    /**
     * Every touch first cancels the pending hide task, so the bubble cannot fade while it is being
     * handled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        removeTimerTask();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                setImg();
                mWmParams.alpha = 1.0f;
                mWindowManager.updateViewLayout(this, mWmParams);
                mDraging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Dragging starts only when the move exceeds 3 px on both axes, so a 10 px
                // horizontal move with 2 px vertical drift does not drag. The window is placed at
                // raw minus offset, e.g. raw (500, 800) with offset (20, 30) gives (480, 770).
                if (Math.abs(mTouchStartX - moveX) > 3
                        && Math.abs(mTouchStartY - moveY) > 3) {
                    mDraging = true;
                    mWmParams.x = (int) (rawX - mTouchStartX);
                    mWmParams.y = (int) (rawY - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);
                    mLlFloatMenu.setVisibility(GONE);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, the bubble snaps by its left edge against half the width, e.g. on a
                // 1080 px screen x = 600 ≥ 540 snaps to x = 1080 and marks right, while x = 300
                // snaps to 0. The menu is then laid out for that side and the hide timer is
                // re-armed.
                if (mWmParams.x >= mScreenWidth / 2) {
                    mWmParams.x = mScreenWidth;
                    mIsRight = true;
                } else if (mWmParams.x < mScreenWidth / 2) {
                    mIsRight = false;
                    mWmParams.x = 0;
                }
                setImg();
                refreshFloatMenu(mIsRight);
                timerForHide();
                mWindowManager.updateViewLayout(this, mWmParams);
                mTouchStartY = mTouchStartX = 0;
                break;
        }

        return false;

    }

    /**
     * Cancels only the scheduled hide task; the Timer itself stays usable for later tasks.
     */
    private void removeTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Detaches the bubble from the WindowManager; an exception, for example when it was never
     * attached, is only printed.
     */
    private void removeFloatView() {
        try {
            mWindowManager.removeView(H_ChatRoomFloatView.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the view, posts one HIDE_LOGO, which fades only if mCanHide is set, and drops the
     * pending hide task.
     */
    public void hide() {
        setVisibility(GONE);
        Message mes = mTimerHandler.obtainMessage();
        mes.what = HANDLER_TYPE_HIDE_LOGO;
        mTimerHandler.sendMessage(mes);
        removeTimerTask();
    }


    /**
     * Created with no Looper argument, so it binds to the thread that builds the view; the Timer
     * tasks post here so that every view and window update runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_TYPE_HIDE_LOGO) {
                if (mCanHide) {
                    mCanHide = false;
                    if (mIsRight) {
                        setImg();
                    } else {
                        setImg();
                    }
                    mWmParams.alpha = 0.7f;
                    mWindowManager.updateViewLayout(H_ChatRoomFloatView.this, mWmParams);
                    refreshFloatMenu(mIsRight);
                    mLlFloatMenu.setVisibility(GONE);
                }
            } else if (msg.what == HANDLER_TYPE_CANCEL_ANIM) {
                mIvFloatLoader.clearAnimation();
                mIvFloatLoader.setVisibility(GONE);
                mShowLoader = false;
            }else if (msg.what == HANDLER_TYPE_acceptMSG) {
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Always stores the new room info, but acts only when the view is not VISIBLE. Only the first
     * such show, while mShowLoader is true, also starts the animation, sets full opacity, arms the
     * hide timer and schedules CANCEL_ANIM 3000 ms later; later shows only change visibility.
     */
    public void show(H_CalculateIndentPriceInfoChatRoomInfo roomInfo) {
        RoomInfo = roomInfo;
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (mShowLoader) {
                setImg();
                mWmParams.alpha = 1.0f;
                mWindowManager.updateViewLayout(this, mWmParams);
                timerForHide();
                mShowLoader = false;
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Handler handler = mTimerHandler;
                        if (handler != null) handler.sendEmptyMessage(HANDLER_TYPE_CANCEL_ANIM);
                    }
                }, 3000);
            }
        }
    }

    /**
     * Swaps the room info without touching visibility or the timers.
     */
    public void setChatRoomInfo(H_CalculateIndentPriceInfoChatRoomInfo roomInfo) {
        RoomInfo = roomInfo;
    }

    /**
     * Aligns the logo and its frame to the snapped side and sets the menu margins: 52 dp on the
     * side that faces the logo and 4 dp elsewhere, e.g. 156 px and 12 px at density 3. Only the
     * left branch also zeroes the logo margins.
     */
    private void refreshFloatMenu(boolean right) {
        if (right) {
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
            logoParams.gravity = Gravity.RIGHT;
            mIvFloatLogo.setLayoutParams(logoParams);
            FrameLayout.LayoutParams flparams = (FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
            flparams.gravity = Gravity.RIGHT;
            mFlFloatLogo.setLayoutParams(flparams);
            float narrowMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, mContext.getResources().getDisplayMetrics());
            float logoSideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, mContext.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams accountParams = (LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
            accountParams.rightMargin = (int) narrowMargin;
            accountParams.leftMargin = (int) narrowMargin;
            mTvAccount.setLayoutParams(accountParams);
            LinearLayout.LayoutParams feedbackParams = (LinearLayout.LayoutParams) mTvFeedback.getLayoutParams();
            feedbackParams.rightMargin = (int) logoSideMargin;
            feedbackParams.leftMargin = (int) narrowMargin;
            mTvFeedback.setLayoutParams(feedbackParams);

        } else {
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
            logoParams.setMargins(0, 0, 0, 0);
            logoParams.gravity = Gravity.LEFT;
            mIvFloatLogo.setLayoutParams(logoParams);
            FrameLayout.LayoutParams flparams = (FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
            flparams.gravity = Gravity.LEFT;
            mFlFloatLogo.setLayoutParams(flparams);

            float narrowMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, mContext.getResources().getDisplayMetrics());
            float logoSideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, mContext.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams accountParams = (LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
            accountParams.rightMargin = (int) narrowMargin;
            accountParams.leftMargin = (int) logoSideMargin;
            mTvAccount.setLayoutParams(accountParams);

            LinearLayout.LayoutParams feedbackParams = (LinearLayout.LayoutParams) mTvFeedback.getLayoutParams();
            feedbackParams.rightMargin = (int) narrowMargin;
            feedbackParams.leftMargin = (int) narrowMargin;
            mTvFeedback.setLayoutParams(feedbackParams);
        }
    }

    /**
     * Arms mCanHide and replaces any earlier task with one that first fires after 6000 ms and then
     * every 3000 ms; after the first fade clears mCanHide, the repeats do nothing until this is
     * called again.
     */
    private void timerForHide() {
        mCanHide = true;
        if (mTimerTask != null) {
            try {
                mTimerTask.cancel();
                mTimerTask = null;
            } catch (Exception e) {
            }
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Handler handler = mTimerHandler;
                if (handler == null) return;
                Message mes = handler.obtainMessage();
                mes.what = HANDLER_TYPE_HIDE_LOGO;
                handler.sendMessage(mes);
            }
        };
        if (mCanHide && mTimer != null) {
            mTimer.schedule(mTimerTask, 6000, 3000);
        }

    }

    /**
     * Order matters here. The Timer is cancelled before mTimerHandler is nulled, and a timer task
     * still running skips its work when it finds the handler null.
     */
    public void destroy() {
        // hide() posts one more HIDE_LOGO; removeCallbacksAndMessages below drops it if it has not
        // run yet.
        hide();
        removeFloatView();
        removeTimerTask();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Clearing the MQTT listener stops socket messages from reaching this view and its
        // RoomInfo after teardown.
        try {
            ((MyApplication) mContext.getApplicationContext()).mqttRecvDemo.setChatRoomSocketListerer(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener is cleared in its own try block, so a null view skips only its own step
        // and the handler cleanup at the end still runs.
        try {
            rlClose.setOnClickListener(null);
        }catch (Exception e){

        }
        try {
            mTvAccount.setOnClickListener(null);
        }catch (Exception e){

        }
        try {
            mTvFeedback.setOnClickListener(null);
        }catch (Exception e){

        }
        try {
            rootFloatView.setOnClickListener(null);
            rootFloatView.setOnTouchListener(null);
        } catch (Exception e) {
        }
        try {
            // Drops any queued HIDE_LOGO or CANCEL_ANIM messages before nulling the handler.
            if (mTimerHandler != null) {
                mTimerHandler.removeCallbacksAndMessages(null);
                mTimerHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private void openUserCenter() {
    }


    private void openFeedback() {
    }



    /**
     * Loads the animated drawable and starts it; the cast requires the resource to be an
     * AnimationDrawable, and each touch, show or fade calls this again.
     */
    public void setImg(){
        mIvFloatLogo.setImageResource(R.drawable.float_pddt_list);
        animationDrawable = (AnimationDrawable) mIvFloatLogo.getDrawable();
        animationDrawable.start();

    }
}
