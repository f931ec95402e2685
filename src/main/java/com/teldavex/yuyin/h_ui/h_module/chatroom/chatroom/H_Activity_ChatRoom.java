/*
 * Runs one voice chat room screen. initData reads the room snapshot from the "roomInfo" intent
 * extra into RoomInfo, subscribes to the room's message topic, builds the helper objects, then
 * calls setData, which asks chatRoomModle to update the shared flags and seat list before setView
 * redraws seats, mic, menu and badges from RoomInfo and those flags. Incoming bus events go
 * through receiveEvent; room updates there snapshot the old seat list first, so setAdapter can
 * refresh only the seats that changed. seteRtcEngine joins or reuses the Agora engine and applies
 * the saved playback volume, and setMaiOpen/setMaiOff switch the microphone while keeping any
 * accompaniment track playing. The screen is left either through exitRoom, which tears down audio
 * and messaging and finishes, or through startFloatingWindowBiz, which hands the room to a
 * floating view and finishes with audio still running.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_ChatRoomUsersBean;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_ClearOneCharm;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_Collect;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_choseHeart;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_leaveChat;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_DanMuUtils;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_GlideImageLoader;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyBoardListener;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.permission.H_PermissionTools;
import com.teldavex.yuyin.h_tools.common.permission.H_SettingsCompat;
import com.teldavex.yuyin.h_tools.home.agora.H_CreateRtcEngineTools;
import com.teldavex.yuyin.h_tools.home.agora.H_RtcEngineTools;
import com.teldavex.yuyin.h_tools.home.chatroom.ChatRoomUserPop;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomBroadCast;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomGongHuiPop;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomLove;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomModle;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomRed;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomSuPei;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_FaceModle;
import com.teldavex.yuyin.h_tools.home.chatroom.H_MsgChatModle;
import com.teldavex.yuyin.h_tools.home.xinglin.H_ChatRoomMsgTools;
import com.teldavex.yuyin.h_ui.h_adapter.Adapter_CaiDan;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomUserAdapter;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_myview.H_FirstReChargeFrameLayout2;
import com.teldavex.yuyin.h_ui.h_myview.H_MarqueeTextView;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_ChatRoomFloatView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.agora.rtc.RtcEngine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Function (功能):大厅
 */
public class H_Activity_ChatRoom extends BaseActivity {
    @BindView(R.id.titleName)
    H_MarqueeTextView titleName;
    @BindView(R.id.tvRoomType)
    TextView tvRoomType;
    @BindView(R.id.tvRoomId)
    TextView tvRoomId;
    @BindView(R.id.tvOnline)
    TextView tvOnline;

    //根布局
    @BindView(R.id.rlRoot)
    public RelativeLayout rlRoot;

    //房间背景
    @BindView(R.id.imChatRoomBack)
    SVGAImageView imChatRoomBack;
    //首充
    @BindView(R.id.layout_first_recharge_container)
    H_FirstReChargeFrameLayout2 first_recharge_container;
    //用户排麦界面
    @BindView(R.id.rlUserlayout)
    public RelativeLayout rlUserlayout;
    @BindView(R.id.imTitleHead)
    public ImageView imTitleHead;
    //收藏
    @BindView(R.id.imTitleCollect)
    ImageView imTitleCollect;


    //活动轮播
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.topBanner)
    public Banner topBanner;
    @BindView(R.id.bottomBanner)
    public Banner bottomBanner;

    //聊天文字
    @BindView(R.id.mRvMsg)
    public RecyclerView mRvMsg;

    //底部功能
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.imMai)
    ImageView imMai;
    @BindView(R.id.imFace)
    ImageView imFace;
    @BindView(R.id.imSuPei)
    public ImageView imSuPei;
    @BindView(R.id.imHaveMsg)
    public ImageView imHaveMsg;
    @BindView(R.id.imMsg)
    public ImageView imMsg;
    @BindView(R.id.imMRVBack)
    public ImageView imMRVBack;

    //头部列表
    @BindView(R.id.mRv)
    RecyclerView mRv;

    //聊天
    @BindView(R.id.btSendMSg)
    public Button btSendMSg;

    @BindView(R.id.btLoveAdmin)
    public Button btLoveAdmin;
    @BindView(R.id.rbGuestGB)
    public RadioButton rbGuestGB;
    @BindView(R.id.rbGuestXZ)
    public RadioButton rbGuestXZ;
    @BindView(R.id.rbGuestsJS)
    public RadioButton rbGuestsJS;

    //红包功能
    @BindView(R.id.imRed)
    ImageView imRed;

    //禮物信息
    @BindView(R.id.rlGiftPlaceholder)
    public RelativeLayout rlGiftPlaceholder;


    //-----------------------禮物-----------------------------
    //動畫容器
    @BindView(R.id.rlBigGiftAnimator)
    public RelativeLayout rlBigGiftAnimator;

    //小禮物
    @BindView(R.id.tvSmallAnimatorNum)
    public TextView tvSmallAnimatorNum;
    @BindView(R.id.rlSmallGiftLayout)
    public RelativeLayout rlSmallGiftLayout;
    @BindView(R.id.rlAllLike)
    public RelativeLayout rlAllLike;


    //-------------------------------------------------------
    //滚动公屏
    @BindView(R.id.msgRv)
    public RecyclerView msgRv;

    //未读消息数量
    @BindView(R.id.imMsgHongDian)
    public ImageView imMsgHongDian;


    //新手引导
    @BindView(R.id.rlGuide)
    public RelativeLayout rlGuide;
    @BindView(R.id.imGuide1)
    public ImageView imGuide1;
    @BindView(R.id.imGuide2)
    public ImageView imGuide2;
    @BindView(R.id.imGuide3)
    public ImageView imGuide3;
    @BindView(R.id.imGuide4)
    public ImageView imGuide4;


    //----------------------聊天-------------------------------
    //输入框(下部弹出))
    @BindView(R.id.rlInput)
    public RelativeLayout rlInput;
    @BindView(R.id.svgaInput)
    public SVGAImageView svgaInput;
    @BindView(R.id.etInput)
    public EditText etInput;
    @BindView(R.id.msgBack)
    public TextView msgBack;

    @BindView(R.id.rlJWInput)
    public RelativeLayout rlJWInput;
    @BindView(R.id.imJWHead)
    public ImageView imJWHead;
    @BindView(R.id.tvJWName)
    public TextView tvJWName;


    //排行榜头像
    @BindView(R.id.icon_0)
    ImageView icon_0;
    @BindView(R.id.icon_1)
    ImageView icon_1;
    @BindView(R.id.icon_2)
    ImageView icon_2;


    /*
     *-----------------------------------------------------------------------------------
     * 点击
     */
    //音量按钮
    @BindView(R.id.imVolume)
    ImageView imVolume;
    @BindView(R.id.imLocation)
    public ImageView imLocation;

    //-------------------------音量调节------------------------
    @BindView(R.id.verticalSeekBar)
    SeekBar verticalSeekBar;

    @BindView(R.id.includeDanMu)
    View includeDanMu;//弹幕

    //-------------------------菜单弹窗------------------------
    @BindView(R.id.rlCaiDan)
    public RelativeLayout rlCaiDan;
    @BindView(R.id.mCaiDanRv)
    public RecyclerView mCaiDanRv;

    //-------------------------礼物------------------------
    @BindView(R.id.imGift)
    ImageView imGift;
    @BindView(R.id.flCLOSEMUP)
    public FrameLayout flCLOSEMUP;
    public H_ChatRoomModle chatRoomModle;

    //-------------------------公会------------------------
    @BindView(R.id.rlGongHui)
    RelativeLayout rlGongHui;
    @BindView(R.id.tvGongHuiNum)
    TextView tvGongHuiNum;
    @BindView(R.id.rlYingLiang)
    RelativeLayout rlYingLiang;
    public ChatRoomUserPop chatRoomUserPop;
    private H_ChatRoomGongHuiPop chatRoomGongHuiPop;


    /**
     * ---------------------------上麦，下麦-------------------------------------
     */
    @BindView(R.id.rlBanZhou)
    RelativeLayout rlBanZhou;


    @BindView(R.id.btSendInvite)
    Button btSendInvite;
    @BindView(R.id.btShiYin)
    Button btShiYin;


    @BindView(R.id.llChatQuikeView)
    public LinearLayout llChatQuikeView;


    //已加载的排行榜头像地址
    private String icon_0Url = "icon0";
    private String icon_1Url = "icon1";
    private String icon_2Url = "icon2";
    //是否显示音量
    private boolean isShowVolume = false;
    /**
     * 动画
     */
    private SVGAParser parser;


    /**
     * Role string read by openCaiDan ("1" gets the short menu) and setWhaitView ("2" or "3" read
     * isHaveWait/waitCont). It is public and is not assigned again in this class after this
     * default.
     */
    public String userType = "1";

    /**
     * These three flags are strings compared with equals("1"), so any value other than "1"
     * (including "0") takes the hidden or no-wait path in setShowInviteView and setWhaitView.
     */
    public String isShowShiYinInvite = "0";//1显示          0不显示
    public String isHaveWait = "0";//1有等待              0没有等待
    public String waitCont = "0";//等待人数

    //聊天
    public H_ChatRoomRed chatRoomRed;
    public H_ChatRoomMsgTools chatRoomMsgTools;

    private H_ChatRoomLove chatRoomLove;
    private H_ChatRoomSuPei chatRoomSuPei;
    private H_MsgChatModle msgChatModle;
    public H_FaceModle faceModle;
    /**
     * Whether the current user has a seat, as used by setRed, setShowMaiAndFace, setFaceStatus and
     * openCaiDan. When it is false, setShowMaiAndFace hides the mic and face buttons and forces
     * the mic and accompaniment off.
     */
    public boolean userListHave = false;
    /**
     * When true, setGag turns the mic and accompaniment off on each redraw, and onClickJinMai
     * refuses to open the mic and shows a toast.
     */
    public boolean isGag = false;
    /**
     * Checked by setDeleUser during every setView; true shows a toast and leaves the room through
     * exitRoom.
     */
    public boolean isDele = false;//是否刪除

    //聊天大厅列表，用于局部刷新
    private List<H_ChatRoomUsersBean.UserListInfo> oldUserList = new ArrayList<>();
    //聊天大厅,用于局部刷新
    private H_ChatRoomUsersBean.roomInfo OldRoomInfo = new H_ChatRoomUsersBean.roomInfo();


    public H_ChatRoomUserAdapter mAdapter;
    public Adapter_CaiDan mAdapterCaiDan;

    /**
     * Used by setWhaitView for roles other than "2"/"3": only the value "2" shows the queue
     * button, labelled with waitNum.
     */
    public String isWait;
    public String waitNum;
    /**
     * loveSelfPos is compared with chatRoomModle.checkLoveSex on a seat click (1 against 2, or 2
     * against 1, sends choseHeart). loveStatus picks the seat grid width in setAdapter (0 gives 4
     * columns, anything else 5) and gates the rlGuestGB click.
     */
    public int loveSelfPos;
    public int loveStatus;
    /**
     * Read only by the rlGuestGB click, which acts when loveStatus is 1 and stage_info.stage_id is
     * "3".
     */
    public H_ChatRoomUsersBean.stageInfo stage_info;

    public String isBoss;

    /**
     * 公告弹窗
     */
    private H_MyDialog announcementdialog;

    public String userId;
    private String room_id;

    /**
     * 声网引擎
     */
    private RtcEngine mRtcEngine;

    //声网回调
    private H_CreateRtcEngineTools createRtcEngineTools;

    /**
     * Drives the repeating refresh in setTimeCountDown; onDestroy removes its callbacks and nulls
     * it.
     */
    private Handler mAHandler;//倒计时

    /**
     * Rebuilt by setAdapter each time the seat adapter is recreated; onDestroy clears its span
     * lookup.
     */
    private GridLayoutManager gridLayoutManager;


    //大厅基本信息
    public H_CalculateIndentPriceInfoChatRoomInfo RoomInfo;


    private H_MyDialog myDialog;

    //键盘监听
    private H_SoftKeyBoardListener softKeyBoardListener;

    //是否显示快捷聊天
    public boolean isShowChatQuikeView = true;

    //奖品弹窗
    @BindView(R.id.clYearsHD)
    public ConstraintLayout clYearsHD;
    @BindView(R.id.imYearsEnsure)
    public ImageView imYearsEnsure;
    @BindView(R.id.imYearspuzzle)
    public ImageView imYearspuzzle;
    @BindView(R.id.tvYearsNum)
    public TextView tvYearsNum;
    @BindView(R.id.tvNetWork)
    TextView tvNetWork;
    private H_DanMuUtils danMuUtils;

    /**
     * Set in onDestroy and checked by delayed work (checkXingLing, the RTC listeners,
     * setTimeCountDown) so that callbacks firing after teardown do not touch views.
     */
    public boolean isCloseActivity = false;//页面销毁
    /**
     * Set only by exitRoom before finish(); onStop checks it so that leaving the room does not
     * post the room notification that minimizing would.
     */
    private boolean isCloseRoom = false;//房间销毁

    //信令连接状态
    @BindView(R.id.llXinLingStatus)
    LinearLayout llXinLingStatus;


    /**
     * Dispatches bus events by their integer code. Cases that depend on helpers check them for
     * null first, except for the chatRoomModle.module flag and RoomInfo, which are set in
     * initData.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048578:
                // Only sets a flag on the gift module; the module decides what to do with it.
                chatRoomModle.module.isRestSendhttp = true;
                break;

            // When the messaging connection succeeds, the message helper is recreated if onDestroy
            // or an earlier state left it null, and receiveMag is called in both cases so incoming
            // messages are handled again.
            case 1048613:
                //连接成功
                if (chatRoomMsgTools != null) {
                    chatRoomMsgTools.receiveMag();
                } else {
                    chatRoomMsgTools = new H_ChatRoomMsgTools(H_Activity_ChatRoom.this);
                    chatRoomMsgTools.receiveMag();
                }
                break;
            //首充结束
            case 1048614:
                // Both the model's view and the first-recharge container are updated, so the
                // first-recharge entry disappears from both places.
                if (chatRoomModle != null) {
                    chatRoomModle.setShouChongView();
                }
                if (first_recharge_container != null) {
                    first_recharge_container.setVisibility(View.GONE);
                }
                break;
            // Leaves the room through exitRoom, which also closes audio and messaging.
            case 1048707://房间关闭退出
                exitRoom();
                break;
            // checkXingLing reads the connection status only after a 3-second delay, so a status
            // that recovers quickly never shows the warning bar.
            case 1048727://信令状态
                checkXingLing();
                break;

            case 1048851:
                //青少年模式
                setTeenagerMode();
                break;
            //普通消息
            case 1048677: {//添加公屏信息
                // The payload is a JSON string parsed with the activity's Gson into
                // H_AddChatUserLnfo. The checks below run in order: room closed, gift, award
                // message, receive_info, and finally the room-state refresh. Each of the middle
                // three breaks out once it has dispatched, but only when chatRoomMsgTools exists;
                // if the helper is null, control falls through to the next check.
                String data_message = (String) event.getData();
                H_AddChatUserLnfo addChatUserLnfo = mGson.fromJson(data_message, H_AddChatUserLnfo.class);
                //房间关闭
                if (addChatUserLnfo.room_id.equals(RoomInfo.list.room_info.room_id) && addChatUserLnfo.status.equals("2")) {
                    // A status of "2" for this room is checked before any payload, so a close
                    // message leaves the room even if it also carries gift data.
                    H_ToastUtil.show("该聊天室已关闭");
                    exitRoom();
                    break;
                }

                //赠送礼物
                if (addChatUserLnfo.result.gift_info != null && addChatUserLnfo.result.gift_info.user_id != null && !addChatUserLnfo.result.gift_info.user_id.equals("")) {
                    // A gift counts only when gift_info has a non-empty user_id; it is passed to
                    // sendAward and ends event handling.
                    if (chatRoomMsgTools != null) {
                        chatRoomMsgTools.sendAward(addChatUserLnfo.result.gift_info);
                        break;
                    }
                }
                //领取游戏 包含活动红包
                if (addChatUserLnfo.result.msg != null && !addChatUserLnfo.result.msg.equals("")) {
                    // Any non-empty result.msg is shown through sendOtherAward; the comment above
                    // groups game rewards and activity red envelopes here.
                    if (chatRoomMsgTools != null) {
                        chatRoomMsgTools.sendOtherAward(addChatUserLnfo.result.msg);
                        break;
                    }
                }
                //领取红包
                if (addChatUserLnfo.result.receive_info != null && addChatUserLnfo.result.receive_info.user_id != null && !addChatUserLnfo.result.receive_info.user_id.equals("")
                        && addChatUserLnfo.result.receive_info.room_id.equals("" + room_id)) {
                    // receive_info is handled only when its room_id equals this room's id. Because
                    // "" + room_id is used, a null room_id compares as the text "null".
                    if (chatRoomMsgTools != null) {
                        chatRoomMsgTools.sendRed(addChatUserLnfo.result.receive_info);
                        break;
                    }
                }
                // A status of "1" for this room carries new room state. The current seat list and
                // room_info are copied into oldUserList/OldRoomInfo before setChangeRoomInfo
                // rewrites RoomInfo, which lets setAdapter compare old and new and refresh only
                // the seats that changed. setData then reruns the whole refresh chain.
                if (addChatUserLnfo.room_id.equals(RoomInfo.list.room_info.room_id) && addChatUserLnfo.status.equals("1")) {
                    oldUserList.clear();
                    if (RoomInfo != null) {
                        oldUserList.addAll(RoomInfo.list.userlist);
                    }
                    OldRoomInfo = RoomInfo.list.room_info;
                    H_ChatRoomTools.setChangeRoomInfo(this, addChatUserLnfo);
                    setData();
                }
                break;
            }
            case 1048704://弹幕
                if (danMuUtils != null) {
                    danMuUtils.setDanMu();
                }
                break;

            //刷新余额
            case 1048644:
                // Asks the gift module to reload the balance it shows.
                if (chatRoomModle.module != null) {
                    chatRoomModle.module.setYue();
                }
                break;
            case 1048647: {
                // The payload is an unread count as a string. Empty or "0" hides the red dot, and
                // any other value shows it. A null payload leaves the dot as it was.
                String data = (String) event.getData();
                if (data != null) {
                    if (data.equals("") || data.equals("0")) {
                        imMsgHongDian.setVisibility(View.INVISIBLE);
                    } else {
                        imMsgHongDian.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * After a 3-second delay (on a Handler for the calling thread), the warning bar is shown when
     * the application's message client reports xingLinStatus false and hidden when it reports
     * true. Nothing happens if the activity has been destroyed in the meantime.
     */
    private void checkXingLing() {
        new Handler().postDelayed(() -> {
            if (!isCloseActivity) {
                boolean xingLinStatus = application.getMsgAgoraBiz().xingLinStatus;
                if (xingLinStatus) {
                    llXinLingStatus.setVisibility(View.GONE);
                } else {
                    llXinLingStatus.setVisibility(View.VISIBLE);
                }
            }
        }, 3 * 1000);
    }

    @Override
    protected void initData() {
        // Without a network connection the activity finishes before RoomInfo is read, so none of
        // the later setup, subscriptions or audio start.
        if (!H_Check.isNetworkConnected(mContext)) {
            H_ToastUtil.show("请检查网络");
            finish();
            return;
        }
        // Turns on the application's gift bullet-comment flag for as long as this screen lives;
        // onDestroy turns it off.
        application.setGiftDanMu(true);
        // The model is created before RoomInfo is read, and every later step relies on both;
        // RoomInfo must be present in the intent because its fields are read without null checks.
        chatRoomModle = new H_ChatRoomModle(this);
        //大厅基本信息
        RoomInfo = (H_CalculateIndentPriceInfoChatRoomInfo) getIntent().getSerializableExtra("roomInfo");
        // The room id is cached separately because receive_info messages in receiveEvent are
        // matched against it.
        room_id = RoomInfo.list.room_info.room_id;
        //获取用户id
        userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");


        setChatRoomBack();
        setCollect();
        setGongHui();

        // The subscription topic comes from stored preferences, with "chatroom/room" used when
        // nothing is stored. The room id is passed with it so that only this room's messages
        // arrive.
        String topic = H_SharedPreferencesTools.getSignSP(mContext, "topic");
        if (topic == null || topic.equals("")) {
            topic = "chatroom/room";
        }
        application.addSubscribe(topic, RoomInfo.list.room_info.room_id);
        //mqtt具体聊天信息
        chatRoomMsgTools = new H_ChatRoomMsgTools(this);
        //1.礼物
        chatRoomModle.setGiftAdapter();

        //红包
        chatRoomRed = new H_ChatRoomRed(this);

        //表情
        faceModle = new H_FaceModle(this, rlRoot);


        chatRoomUserPop = new ChatRoomUserPop(this);

        //锦鲤广告
        setKoiFish();
        setBanner(banner, RoomInfo.activity_list);
        setBanner(topBanner, RoomInfo.new_activity_list);
        setBanner(bottomBanner, RoomInfo.bottom_activity_list);

        //随配
        chatRoomSuPei = new H_ChatRoomSuPei(this);
        chatRoomLove = new H_ChatRoomLove(this);

        //消息列表
        msgChatModle = new H_MsgChatModle(this, rlRoot);

        //进入前缓存的消息
        if (RoomInfo.isHaveMsg) {
            // Messages cached before entering are appended to the live list, the list scrolls to
            // its last index (for example, 12 messages appended to an empty list scroll to 11),
            // and the cache is cleared. isHaveMsg is then reset so the same cache is never
            // replayed.
            List<H_MessageBean> messageList = application.getMessageList();
            if (messageList != null && messageList.size() > 0) {
                application.getMsgAgoraBiz().messageBeanList.addAll(messageList);
                msgRv.scrollToPosition(application.getMsgAgoraBiz().messageBeanList.size() - 1);
                application.clearMessageList();
            }
            RoomInfo.isHaveMsg = false;
        }
        //广播
        chatRoomBroadCast = new H_ChatRoomBroadCast(this);

        // Only requests the microphone permission when it is missing; setMaiOpen checks again
        // before opening. The setData that follows builds mAdapter before seteRtcEngine runs, so
        // during this first pass setMaiOff and setStopAccompany see a null mRtcEngine and change
        // only the UI, and seteRtcEngine later finds the adapter ready for its volume and speaking
        // listeners.
        if (!H_Check.isHasPermission(mContext)) {
            H_PermissionTools.permission("麦克权限", this);
        }
        //设置数据
        setData();
        //声网获取
        seteRtcEngine(false);
        //聊天键盘监听
        setSoftKeyBoardListener();
        // Attaches the volume slider listener. The slider's starting position was already restored
        // from preferences inside seteRtcEngine.
        initSeekBar();

        //弹幕
        danMuUtils = new H_DanMuUtils(this, includeDanMu, "chatroom");
        // The bullet-comment view is drawn once here; receiveEvent redraws it each time its bus
        // event arrives.
        danMuUtils.setDanMu();
        setTeenagerMode();

        // The first-recharge and guide overlays come last; setFirstreCharge delays itself by 6
        // seconds, and setGuide shows step 1 only on the first visit.
        chatRoomModle.setHlistMsg();
        setFirstreCharge();
        setGuide();
    }

    /**
     * A null bg_img leaves the layout's default background. A URL containing ".svga" is parsed and
     * played as an animation; any other URL loads as an image, with h_chatroomback shown if
     * loading fails.
     */
    private void setChatRoomBack() {
        if (RoomInfo.list.room_info.bg_img != null) {
            if (RoomInfo.list.room_info.bg_img.contains(".svga")) {
                parser = new SVGAParser(this);
                try {
                    // The parser loads from the URL asynchronously. A malformed URL is only
                    // logged, and a parse failure is ignored in onError, so in both cases the
                    // background stays empty.
                    parser.parse(new URL(RoomInfo.list.room_info.bg_img), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoEntity) {
                            SVGADrawable drawable = new SVGADrawable(videoEntity);
                            imChatRoomBack.setImageDrawable(drawable);
                            imChatRoomBack.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else {
                H_ImageLoadUtils.setPhotoError(mContext, RoomInfo.list.room_info.bg_img, R.drawable.h_chatroomback, imChatRoomBack);
            }
        }
    }

    /**
     * The red-activity icon appears only when the user has a seat and red_activity.is_show is "1";
     * a missing activity returns early and leaves the icon as it was.
     */
    private void setRed() {
        H_CalculateIndentPriceInfoChatRoomInfo.RedActivity red_activity = RoomInfo.red_activity;
        if (red_activity == null) {
            return;
        }

        if (userListHave) {
            if (red_activity.is_show != null) {
                if (red_activity.is_show.equals("1")) {
                    imRed.setVisibility(View.VISIBLE);
                    H_ImageLoadUtils.setNoErrorPhoto(mContext, red_activity.image, imRed);
                } else {
                    imRed.setVisibility(View.GONE);
                }
            } else {
                imRed.setVisibility(View.GONE);
            }
        } else {
            imRed.setVisibility(View.GONE);
        }
    }

    private void setGuide() {
        // On the first visit the stored flag is empty, so guide step 1 is shown. The flag is
        // written as "1" on every call, so later entries skip the guide.
        String isFirstChatRoomGuide = H_SharedPreferencesTools.getSignSP(this, "isFirstChatRoomGuide");
        if (isFirstChatRoomGuide.equals("")) {
            setStep(1);
        }
        H_SharedPreferencesTools.saveSignSP(this, "isFirstChatRoomGuide", "1");
    }

    //==============================================================================================================================================
    //锦鲤弹窗
    private void setKoiFish() {
        // Runs the popup when no time is stored or H_Check.isNow rejects the stored one. The
        // current time is saved on every call, so a second entry passing that check again does not
        // repeat it.
        String koifishchatm_time = H_SharedPreferencesTools.getSignSP(mContext, "koifishchatm_time");

        if (koifishchatm_time.equals("") || !H_Check.isNow(koifishchatm_time)) {
            // After 3 seconds only the first activity whose flag is "1" opens as an in-app page
            // popup; the break stops the loop. Missing width or height default to "2" and "3" and
            // are written back into that activity entry.
            new Handler().postDelayed(() -> {
                List<H_CalculateIndentPriceInfoChatRoomInfo.ModleData> activity_list = RoomInfo.activity_list;
                if (activity_list != null) {
                    for (int i = 0; i < activity_list.size(); i++) {
                        H_CalculateIndentPriceInfoChatRoomInfo.ModleData modleData = activity_list.get(i);
                        if (modleData.flag != null && modleData.flag.equals("1")) {
                            if (modleData.width == null || modleData.height == null || modleData.width.equals("") || modleData.height.equals("")) {
                                modleData.width = "2";
                                modleData.height = "3";
                            }
                            H_SetEncrypt.setH5PagePop((BaseActivity) mContext, modleData.url, RoomInfo.list.room_info.room_id + "", modleData.width + "", modleData.height + "", modleData.flag + "", "0");
                            break;
                        }
                    }
                }
            }, 3 * 1000);
        }
        H_SharedPreferencesTools.saveSignSP(mContext, "koifishchatm_time", "" + System.currentTimeMillis());
    }

    //首充弹窗
    private void setFirstreCharge() {
        // Nothing is scheduled unless first_recharge exists and is_show is exactly "1".
        if (RoomInfo.first_recharge == null) {
            Log.i("first_recharge", "first_recharge=null");
            return;
        }
        if (RoomInfo.first_recharge.is_show == null) {
            return;
        } else {
            if (!RoomInfo.first_recharge.is_show.equals("1")) {
                return;
            }
        }

        // Uses its own time key, "intputchatm_time", with the same rule as setKoiFish: show when
        // no time is stored or isNow rejects it, and save the current time every time. The
        // container is shown 6 seconds later for userId.
        String last_intput_chatm_time = H_SharedPreferencesTools.getSignSP(mContext, "intputchatm_time");
        if (last_intput_chatm_time.equals("") || !H_Check.isNow(last_intput_chatm_time)) {
            new Handler().postDelayed(() -> first_recharge_container.show(userId), 6 * 1000);
        }
        H_SharedPreferencesTools.saveSignSP(mContext, "intputchatm_time", "" + System.currentTimeMillis());
    }

    public void setBanner(Banner banner, List<H_CalculateIndentPriceInfoChatRoomInfo.ModleData> lists) {
        // An empty or null list hides the banner. Otherwise each entry's image is turned into a
        // string, so a null image becomes the text "null", and the banner auto-scrolls every 2000
        // ms with a scale transition.
        if (lists == null || lists.size() <= 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                imgs.add(lists.get(i).image + "");
            }
            banner.setImageLoader(new H_GlideImageLoader());
            banner.setImages(imgs);
            // 设置时间间隔
            banner.setDelayTime(2000);
            // 设置是否应该自动轮播
            banner.isAutoPlay(true);
            //轮播效果
            banner.setBannerAnimation(Transformer.ScaleInOut);
            //点击
            banner.setOnBannerListener(position -> {
                // A click looks up the entry by its position. A URL containing "firstrecharge"
                // opens the local first-recharge container; is_app "1" opens a sized popup page
                // (with width and height defaulting to "2"/"3"); anything else opens a full page.
                // Any exception, such as a null url or is_app, is caught so a bad entry cannot
                // crash the click.
                try {
                    H_CalculateIndentPriceInfoChatRoomInfo.ModleData modleData = lists.get(position);
                    if (modleData.url.contains("firstrecharge")) {
                        first_recharge_container.show(userId);
                    } else {
                        if (modleData.is_app.equals("1")) {
                            if (modleData.width == null || modleData.height == null || modleData.width.equals("") || modleData.height.equals("")) {
                                modleData.width = "2";
                                modleData.height = "3";
                            }
                            H_SetEncrypt.setH5PagePop((BaseActivity) mContext, modleData.url, RoomInfo.list.room_info.room_id + "", modleData.width + "", modleData.height + "", modleData.flag + "", "2");
                        } else {
                            H_SetEncrypt.setH5Page(mContext, modleData.url, "2", RoomInfo.list.room_info.room_id + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //指示符
            banner.setIndicatorGravity(6);
            banner.start();
        }
    }


    /**
     * Public entry point that rebuilds the bottom menu so it matches the current userType,
     * userListHave and show_charm.
     */
    public void setBottonCaiDan() {
        openCaiDan();
    }

    /**
     * Teenager mode hides the gift button, and the gift panel can only be opened from that button;
     * receiveEvent reruns this when its bus event arrives.
     */
    public void setTeenagerMode() {
        if (H_Check.isTeenagerMode(mContext)) {
            imGift.setVisibility(View.GONE);
        } else {
            imGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 公会别表
     */
    private void setGongHui() {
        if (RoomInfo.guild_info == null || RoomInfo.guild_info.guild_id == null || RoomInfo.guild_info.guild_id.equals("") || RoomInfo.guild_info.guild_id.equals("0")) {
            rlGongHui.setVisibility(View.VISIBLE);
        } else {
            rlGongHui.setVisibility(View.VISIBLE);
        }

        // The popup is built once per activity, opened from the rlGongHui click and closed in
        // onDestroy.
        chatRoomGongHuiPop = new H_ChatRoomGongHuiPop(this);
    }

    /**
     * 收藏
     */
    private void setCollect() {
        // is_collect "1" selects h_chatroom_collect_no; any other value, including null, selects
        // h_chatroom_collect_yes. clickCollect calls this again after flipping the flag.
        if (RoomInfo.is_collect != null && RoomInfo.is_collect.equals("1")) {
            imTitleCollect.setImageResource(R.drawable.h_chatroom_collect_no);
        } else {
            imTitleCollect.setImageResource(R.drawable.h_chatroom_collect_yes);
        }
    }

    /**
     * 重新连接
     */
    public void reNetworkConnected() {
        //重新连接声网
        seteRtcEngine(true);
        //重新连接mqtt
        chatRoomMsgTools.reconnection();
    }

    //设置数据
    private void setData() {
        // Order matters: checkUserStatus and setListData run on the current RoomInfo before
        // setView reads the flags and lists they leave behind.
        chatRoomModle.checkUserStatus();

        //数据设置
        chatRoomModle.setListData();


        //设置view
        setView();
    }

    private void setView() {
        // Online count and room id are shown with prefixes, for example perfect_number "8888" is
        // shown as "ID:8888".
        titleName.setText(RoomInfo.list.room_info.room_name);
        tvRoomType.setText(RoomInfo.list.room_info.type_name);
        tvRoomId.setText("ID:" + RoomInfo.list.room_info.perfect_number);
        tvOnline.setText("在线" + RoomInfo.list.room_info.memberCount);

        //设置麦克开启按钮
        setShowMaiAndFace();

        //头像icon
        setrankList();

        //list列表
        setAdapter();

        //刷新视图
        chatRoomLove.setLike();
        chatRoomLove.setLoveAdminButton();

        setGag();//设置禁言图标

        // setDeleUser can call exitRoom and finish in the middle of this chain, but the remaining
        // steps still run on the finishing activity. openCaiDan runs last so the menu reflects
        // userType and userListHave after the seat update.
        setDeleUser();
        setFaceStatus();
        setTimeCountDown();
        chatRoomSuPei.setStatus();
        //设置等待
        setWhaitView();
        //邀请
        setShowInviteView();

        setRed();

        openCaiDan();

    }

    /*---------------------------------重要数据设置---------------------------------------------*/


    private void setShowInviteView() {
        // The invite button appears only when isShowShiYinInvite is "1".
        if (isShowShiYinInvite.equals("1")) {
            btSendInvite.setVisibility(View.VISIBLE);
        } else {
            btSendInvite.setVisibility(View.GONE);
        }
    }

    /**
     * Roles "2" and "3" see the queue as a whole: with isHaveWait "1" and waitCont "3" the label
     * reads "试音队列3". Other roles see it only when their own isWait is "2", labelled with waitNum.
     */
    private void setWhaitView() {
        if (userType.equals("2") || userType.equals("3")) {
            if (isHaveWait.equals("1")) {
                btShiYin.setVisibility(View.VISIBLE);
                btShiYin.setText("试音队列" + waitCont);
            } else {
                btShiYin.setVisibility(View.GONE);
            }
        } else {
            if (isWait.equals("2")) {
                btShiYin.setVisibility(View.VISIBLE);
                btShiYin.setText("试音队列" + waitNum);
            } else {
                btShiYin.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Enables the face panel once the user has a seat, and only if it isn't already clickable, so
     * repeated refreshes do not call clickTrue again.
     */
    private void setFaceStatus() {
        if (userListHave && !faceModle.isClick) {
            faceModle.clickTrue();
        }
    }

    /**
     * Stops the mixed accompaniment and records music status "0" with the same track name and URL.
     * The last argument copies the mic state ("1" when openMaiF is "1", otherwise "0"). Nothing
     * happens while mRtcEngine is null.
     */
    private void setStopAccompany() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
            if (RoomInfo.openMaiF.equals("1")) {
                application.setMusicStatus("0", application.getMusicName(), application.getMusicUrl(), "1");
            } else {
                application.setMusicStatus("0", application.getMusicName(), application.getMusicUrl(), "0");
            }
        }
    }

    /**
     * Removal is checked during every setView, so a refresh that marks the user removed takes them
     * out of the room right away.
     */
    private void setDeleUser() {
        if (isDele) {
            H_ToastUtil.show("您已经被移除房间了");
            exitRoom();
        }
    }

    /**
     * The bus event carrying RoomInfo is sent on every refresh, whether or not the user is muted.
     */
    private void setGag() {
        H_EventBusUtil.sendEvent(new H_Event<>(1048726, RoomInfo));
        // When muted, the accompaniment is stopped before the mic closes, so setMaiOff finds music
        // status "0" and does not restart the track.
        if (isGag) {
            //判断自己是否在麦上
            setStopAccompany();
            setMaiOff();
        }

        // The adapter gets the full gag list so muted seats can be marked; the adapter is null
        // only before the first setAdapter.
        if (mAdapter != null) {
            mAdapter.setMapGag(RoomInfo.list.gag_list);
        }

    }

    /**
     * 断网后是否重新创建连接声网
     *
     * @param isRecreation
     */
    private void seteRtcEngine(boolean isRecreation) {
        // The running engine is reused only when the room was entered from the floating view and
        // this is not a reconnect. Otherwise any existing engine is closed and a new one joins
        // channel "chatroom_sw" + room_id with the room's token; for example, room id "1001" joins
        // "chatroom_sw1001".
        mRtcEngine = application.getAgora();
        if (!RoomInfo.isFloatView || isRecreation) {
            if (mRtcEngine != null) {
                application.closeAgora();
            }
            mRtcEngine = application.startAgora("chatroom_sw" + RoomInfo.list.room_info.room_id, RoomInfo.agora_token + "");
        }


        // The callback holder comes from the application, so listeners set below outlive this
        // activity unless they are cleared, as startFloatingWindowBiz does.
        createRtcEngineTools = application.createRtcEngineTools;

        // If no engine is available, the method stops here and no volume, mic or speaking
        // listeners are set.
        if (mRtcEngine == null) {
            H_ToastUtil.show("数据异常，请重新进入该大厅");
            return;
        }
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        // A saved slider value is scaled by 4 to get the playback volume: 50 gives 200, the same
        // value used when nothing is saved, and 0 mutes all remote streams as well as setting
        // volume 0. The slider is moved to the saved value so it matches the audio.
        String chatroomvolume = H_SharedPreferencesTools.getSignSP(mContext, "chatroomvolume");
        if (!chatroomvolume.equals("")) {
            int volume = Integer.parseInt(chatroomvolume);
            int setVolume = volume * 4;
            verticalSeekBar.setProgress(volume);
            if (volume < 1) {
                imVolume.setImageResource(R.drawable.h_chatroom_volume_no);
                if (mRtcEngine != null) {
                    mRtcEngine.muteAllRemoteAudioStreams(true);
                    if (mAdapter != null) {
                        mAdapter.closeAllImLvseView(true);
                    }
                    mRtcEngine.adjustPlaybackSignalVolume(setVolume);
                }
            } else {
                imVolume.setImageResource(R.drawable.h_chatroom_volume);
                if (mRtcEngine != null) {
                    mRtcEngine.muteAllRemoteAudioStreams(false);
                    if (mAdapter != null) {
                        mAdapter.closeAllImLvseView(true);
                    }
                    mRtcEngine.adjustPlaybackSignalVolume(setVolume);
                }
            }
        } else {
            if (mRtcEngine != null) {
                imVolume.setImageResource(R.drawable.h_chatroom_volume);
                mRtcEngine.muteAllRemoteAudioStreams(false);
                if (mAdapter != null) {
                    mAdapter.closeAllImLvseView(true);
                }
                mRtcEngine.adjustPlaybackSignalVolume(200);
            }
        }
        // The mic publishes when openMaiF is "1". Otherwise it still opens when accompaniment is
        // playing (status "1" with a URL) so that the track keeps going out; in every other case
        // it is closed.
        if (RoomInfo.openMaiF != null && RoomInfo.openMaiF.equals("1")) {
            H_RtcEngineTools.openMai(mRtcEngine);
        } else {
            String musicStatus = application.getMusicStatus();
            String musicUrl = application.getMusicUrl();
            if (musicStatus.equals("1") && musicUrl != null && !musicUrl.equals("")) {
                H_RtcEngineTools.openMai(mRtcEngine);
            } else {
                H_RtcEngineTools.offMai(mRtcEngine);
            }
        }
        // Speaking-state and user-change callbacks from the engine are forwarded to the seat
        // adapter, and ignored once the activity is destroyed or before the adapter exists.
        createRtcEngineTools.setmOnClickListerer(infos -> {
            if (!isCloseActivity) {
                if (mAdapter != null) {
                    mAdapter.setImLvseView(infos);
                }
            }
        });
        createRtcEngineTools.setmUserChangeOnClickListerer(infos -> {
            if (!isCloseActivity) {
                if (mAdapter != null) {
                    mAdapter.setUserChangeImLvseView(infos);
                }
            }
        });
        // The network-status callback is set but its handler does nothing.
        createRtcEngineTools.setmNetWorkStatusOnClickListerer(infos -> {
        });
    }

    /**
     * With a seat, both buttons show and the mic icon follows openMaiF. Without a seat, the face
     * panel is hidden, music status is forced to "0", the accompaniment stops and the mic closes,
     * so someone who left a seat stops sending any audio.
     */
    private void setShowMaiAndFace() {
        if (userListHave) {
            imMai.setVisibility(View.VISIBLE);
            imFace.setVisibility(View.VISIBLE);
            if (RoomInfo.openMaiF.equals("1")) {
                imMai.setBackgroundResource(R.drawable.h_chatroom_mai);
            } else {
                imMai.setBackgroundResource(R.drawable.h_chatroom_mai_no);
            }
        } else {
            imMai.setVisibility(View.GONE);
            imFace.setVisibility(View.GONE);
            faceModle.hide();
            application.setMusicStatus("0", application.getMusicName(), application.getMusicUrl(), "0");
            setStopAccompany();
            setMaiOff();
        }

    }


    /*--------------------------------初始化数据------------------------------------------------*/

    /**
     * 开麦
     */
    public void setMaiOpen() {
        // The icon, openMaiF and the engine's mic are changed only with microphone permission. The
        // accompaniment block below runs whether or not the permission check passed.
        if (!H_Check.isHasPermission(mContext)) {
            H_ToastUtil.show("请先开启麦克风权限");
        } else {
            imMai.setBackgroundResource(R.drawable.h_chatroom_mai);

            RoomInfo.openMaiF = "1";
            if (mRtcEngine != null) {
                H_RtcEngineTools.openMai(mRtcEngine); // 开麦
            }
        }
        // If accompaniment is playing, it is restarted from its current position so the track
        // keeps playing while the mic changes. In Agora's startAudioMixing(path, loopback,
        // replace, cycle), replace=false mixes the file with the microphone and cycle 1 plays it
        // once. Music status is then stored with "1" as the mic flag.
        String musicStatus = application.getMusicStatus();
        String musicUrl = application.getMusicUrl();
        if (mRtcEngine != null && musicStatus != null && musicStatus.equals("1") && musicUrl != null && !musicUrl.equals("")) {
            int currentposition = mRtcEngine.getAudioMixingCurrentPosition();
            mRtcEngine.startAudioMixing(musicUrl, false, false, 1);
            mRtcEngine.setAudioMixingPosition(currentposition);
            H_RtcEngineTools.openMai(mRtcEngine);
            application.setMusicStatus("1", application.getMusicName(), application.getMusicUrl(), "1");
        }
    }

    /**
     * 关麦
     */
    public void setMaiOff() {
        // The icon and openMaiF are updated before the engine call, so the UI shows the mic as off
        // even while mRtcEngine is still null during the first setData.
        imMai.setBackgroundResource(R.drawable.h_chatroom_mai_no);

        RoomInfo.openMaiF = "0";
        if (mRtcEngine != null) {
            H_RtcEngineTools.offMai(mRtcEngine); // 关麦
        }

        // A bundle with this user's uid and muted "true" goes through the same path the engine's
        // user-change callback uses, so the user's own seat shows as muted at once.
        if (mAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", userId);
            bundle.putString("muted", "true");
            mAdapter.setUserChangeImLvseView(bundle);
        }
        // Playing accompaniment is restarted from its position with replace=true, so only the file
        // is sent. openMai keeps the audio track publishing so others still hear the music with
        // the mic off, and the status is stored with "0" as the mic flag.
        String musicStatus = application.getMusicStatus();
        String musicUrl = application.getMusicUrl();
        if (mRtcEngine != null && musicStatus != null && musicStatus.equals("1") && musicUrl != null && !musicUrl.equals("")) {
            int currentposition = mRtcEngine.getAudioMixingCurrentPosition();
            mRtcEngine.startAudioMixing(musicUrl, false, true, 1);
            mRtcEngine.setAudioMixingPosition(currentposition);
            H_RtcEngineTools.openMai(mRtcEngine);
            application.setMusicStatus("1", application.getMusicName(), application.getMusicUrl(), "0");
        }
    }

    /**
     * 排行榜头像设置
     */
    private void setrankList() {
        // Fills up to three rank avatars from the list, and each one is reloaded only when its URL
        // differs from the cached one. For example, with two entries and an unchanged first URL,
        // only icon_1 is reloaded. An empty or null list leaves the current avatars in place.
        List<H_ChatRoomUsersBean.rankListInfo> rank_list = RoomInfo.list.rank_list;
        if (rank_list == null || rank_list.size() <= 0) {
            return;
        } else if (rank_list.size() == 1) {
            if (!icon_0Url.equals(rank_list.get(0).head_pic)) {
                H_ImageLoadUtils.setCirclePerchPhotoRank(mContext, rank_list.get(0).head_pic, icon_0);
                icon_0Url = rank_list.get(0).head_pic;
            }
        } else if (rank_list.size() == 2) {
            if (!icon_0Url.equals(rank_list.get(0).head_pic)) {
                H_ImageLoadUtils.setCirclePerchPhotoRank(mContext, rank_list.get(0).head_pic, icon_0);
                icon_0Url = rank_list.get(0).head_pic;
            }
            if (!icon_1Url.equals(rank_list.get(1).head_pic)) {
                H_ImageLoadUtils.setCirclePerchPhotoRank(mContext, rank_list.get(1).head_pic, icon_1);
                icon_1Url = rank_list.get(1).head_pic;
            }
        } else if (rank_list.size() == 3) {
            if (!icon_0Url.equals(rank_list.get(0).head_pic)) {
                H_ImageLoadUtils.setCirclePerchPhotoRank(mContext, rank_list.get(0).head_pic, icon_0);
                icon_0Url = rank_list.get(0).head_pic;
            }
            if (!icon_1Url.equals(rank_list.get(1).head_pic)) {
                H_ImageLoadUtils.setCirclePerchPhotoRank(mContext, rank_list.get(1).head_pic, icon_1);
                icon_1Url = rank_list.get(1).head_pic;
            }
            if (!icon_2Url.equals(rank_list.get(2).head_pic)) {
                H_ImageLoadUtils.setCirclePerchPhotoRank(mContext, rank_list.get(2).head_pic, icon_2);
                icon_2Url = rank_list.get(2).head_pic;
            }
        }
    }

    /**
     * 键盘监听
     */
    private void setSoftKeyBoardListener() {
        // When the keyboard opens, the seat area and bottom bar are hidden, the input row and back
        // label are shown, and the message list is dimmed with translucent black. When it closes,
        // all of this is reversed. Both directions call setFastMsg so the quick-message view
        // follows the new layout.
        softKeyBoardListener = new H_SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rlUserlayout.setVisibility(View.GONE);
                rlInput.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                etInput.requestFocus();
                msgBack.setVisibility(View.VISIBLE);
                // Setting the existing text again and selecting its length moves the cursor to the
                // end of any draft left from before.
                if (!etInput.getText().toString().equals("")) {
                    etInput.setText(etInput.getText().toString());
                    etInput.setSelection(etInput.getText().toString().length());
                }
                msgRv.setBackgroundColor(Color.parseColor("#89000000"));
                chatRoomMsgTools.setFastMsg();
            }

            @Override
            public void keyBoardHide(int height) {
                rlUserlayout.setVisibility(View.VISIBLE);

                rlInput.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                msgBack.setVisibility(View.GONE);
                msgRv.setBackgroundColor(Color.parseColor("#00000000"));
                chatRoomMsgTools.setFastMsg();
            }
        });
    }

    /**
     * list列表
     */
    private void setAdapter() {
        // The adapter is rebuilt when it does not exist yet or when the number of seats changed,
        // for example from 9 to 10. Otherwise the else branch refreshes in place.
        if (mAdapter == null || oldUserList == null || OldRoomInfo == null || oldUserList.size() != RoomInfo.list.userlist.size()) {
            H_ChatRoomTools.setMsgFaceShow(chatRoomMsgTools, this, 30, null);

            mAdapter = new H_ChatRoomUserAdapter(this, RoomInfo.list.userlist);
            // The grid has 4 columns normally and 5 when loveStatus is not 0. Position 0 spans the
            // whole row, so the first seat sits alone and the rest fill rows of 4 or 5.
            if (loveStatus == 0) {
                gridLayoutManager = new GridLayoutManager(mContext, 4);
            } else {
                gridLayoutManager = new GridLayoutManager(mContext, 5);
            }
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        if (loveStatus == 0) {
                            return 4;
                        } else {
                            return 5;
                        }
                    }
                    return 1;
                }
            });
            mRv.setLayoutManager(gridLayoutManager);
            mRv.setNestedScrollingEnabled(false);
            mRv.setAdapter(mAdapter);

            mAdapter.setmOnItemClickListerer(new H_ChatRoomUserAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, H_ChatRoomUsersBean.UserListInfo infos) {
                    // A seat whose user_id is null, empty or "0" is empty. Position "0" goes to
                    // clickAdminNull and other positions go to clickUserNull.
                    if (infos.user_id == null || infos.user_id.equals("") || infos.user_id.equals("0")) {
                        if (infos.position.equals("0")) {
                            chatRoomModle.clickAdminNull();
                        } else {
                            chatRoomModle.clickUserNull(infos); //点击空麦位
                        }
                    } else {
                        // Because && binds tighter than ||, choseHeart is sent when (loveSelfPos 1
                        // and loveSex 2) or (loveSelfPos 2 and loveSex 1). Every other
                        // occupied-seat click opens the user dialog.
                        int loveSex = chatRoomModle.checkLoveSex(infos.position + "");
                        if (loveSelfPos == 1 && loveSex == 2 || loveSelfPos == 2 && loveSex == 1) {
                            H_ChatRoomHttp.choseHeart(mContext, RoomInfo.list.room_info.room_id, infos.position + "", new H_ChatRoom_choseHeart() {
                                @Override
                                public void Complete(String status) {
                                    hideProgress();
                                }
                            });
                        } else {
                            chatRoomModle.showDialogView(infos.user_id); //dialog展示
                        }
                    }
                }
            });

        } else {
            // If show_charm changed or either value is null, every seat is redrawn. Otherwise each
            // seat is compared with the one at the same index in oldUserList. The sizes are equal
            // here because a size change took the rebuild branch above, so get(i) stays in range.
            String old_charm = OldRoomInfo.show_charm;
            String now_charm = RoomInfo.list.room_info.show_charm;
            if (old_charm == null || now_charm == null || !old_charm.equals(now_charm)) {
                // 魅力值开关变化，全部刷新
                mAdapter.notifyDataSetChanged();
            } else {
                //逐项比较，局部刷新
                List<H_ChatRoomUsersBean.UserListInfo> newUserList = RoomInfo.list.userlist;
                for (int i = 0; i < newUserList.size(); i++) {
                    H_ChatRoomUsersBean.UserListInfo usersBean = newUserList.get(i);
                    H_ChatRoomUsersBean.UserListInfo oldUsersBean = oldUserList.get(i);

                    if (chatRoomModle.checkRefresh(usersBean, oldUsersBean, H_Activity_ChatRoom.this)) {
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    //-------------------------接口------------------------------------------------------------

    public void doClick(View view) {
        // Handles clicks for the layout's views by id. Most actions go through an H_Check debounce
        // call and are dropped when it returns false; the Short, plain and Tow variants are used
        // for different buttons.
        switch (view.getId()) {
            case R.id.im_bt_recharge:
                startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
                break;
            case R.id.llOnLine:
                //在线列表
                Intent intent = new Intent(mContext, H_Activity_ChatRoom_Online.class);
                intent.putExtra("room_id", RoomInfo.list.room_info.room_id);
                intent.putExtra("bg_img", RoomInfo.list.room_info.bg_img + "");
                startActivity(intent);
                break;
            //排行榜
            case R.id.llRank:
                Intent rankIntent = new Intent(mContext, H_Activity_ChatRoom_Rank_New.class);
                rankIntent.putExtra("room_id", RoomInfo.list.room_info.room_id);
                rankIntent.putExtra("bg_img", RoomInfo.list.room_info.bg_img);
                startActivity(rankIntent);
                break;
            //设置
            case R.id.llSet:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                closeButton();
                break;
            //最小化
            case R.id.rlBack:
                // rlBack and imCloseZXH both minimize but pass different flags: false offers
                // leaving the room when overlay permission is missing, true only offers to open
                // the setting.
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                startFloatingWindowBiz(false);
                break;

            case R.id.imTitleCollect:
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                clickCollect();
                break;
            case R.id.imSuPei:
                chatRoomSuPei.click();
                break;
            case R.id.btLoveAdmin:
                if (!H_Check.isFastClick()) {
                    return;
                }
                chatRoomLove.setLoveAdmin();
                break;
            case R.id.btRectConnectXinLing://信令重连
                if (!H_Check.isFastTowClick()) {
                    return;
                }
                // Reconnects messaging and hides the warning bar at once; checkXingLing shows it
                // again later if the status is still bad.
                chatRoomMsgTools.reconnection();
                llXinLingStatus.setVisibility(View.GONE);
                break;
            case R.id.btShiYin:
                if (!H_Check.isFastTowClick()) {
                    return;
                }
                chatRoomModle.setWaitShiYinListPop();
                break;
            case R.id.btSendInvite:
                if (!H_Check.isFastTowClick()) {
                    return;
                }
                Intent inviteIntent = new Intent(H_Activity_ChatRoom.this, H_Activity_ChatRoom_ShiYinInvite.class);
                inviteIntent.putExtra("room_id", "" + RoomInfo.list.room_info.room_id);
                startActivity(inviteIntent);
                break;

            case R.id.imYingLiang://音量弹窗
                rlYingLiang.setVisibility(View.VISIBLE);
                break;
            case R.id.rlYingLiang:
                rlYingLiang.setVisibility(View.GONE);
                break;
            case R.id.rlGongHui://公会
                chatRoomGongHuiPop.show();
                break;


            case R.id.imFace://表情
                faceModle.showAndHide();
                break;
            case R.id.imCaiDan://菜单弹窗
                rlCaiDan.setVisibility(View.VISIBLE);
                break;
            case R.id.rlCaiDan://菜单弹窗
                rlCaiDan.setVisibility(View.GONE);
                break;

            case R.id.flCLOSEMUP://关闭弹窗
                flCLOSEMUP.setVisibility(View.GONE);
                break;
            case R.id.imGift://礼物
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                if (chatRoomModle.module != null) {
                    chatRoomModle.module.ShowAndHide();
                }
                break;
            case R.id.imGongGao://公告
                clickGongGao();
                break;
            case R.id.imHaveMsg://新消息提示
                if (!H_Check.isFastTowClick()) {
                    return;
                }
                imHaveMsg.setVisibility(View.GONE);
                if (chatRoomMsgTools != null) {
                    chatRoomMsgTools.setFastMsg();
                }
                break;
            case R.id.imGuide1:
                setStep(2);
                break;

            case R.id.imGuide2:
                setStep(3);
                break;
            case R.id.imGuide3:
                setStep(4);
                break;
            case R.id.imGuide4:
                setStep(5);
                break;
            case R.id.imChatMsg:
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                msgChatModle.showAndHide();
                break;
            case R.id.imMai:  //开关麦
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                onClickJinMai();
                break;
            case R.id.imTitleShare://分享
                if (!H_Check.isFastClick()) {
                    return;
                }
                chatRoomModle.setShare();
                break;
            case R.id.imVolume:
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                onClickVoice();
                break;

            case R.id.rlGuestGB:
                if (loveStatus == 1) {
                    // The result announcement can start only while the love mode is on (loveStatus
                    // 1) and in stage "3".
                    if (stage_info.stage_id.equals("3")) {
                        chatRoomLove.startAnnounceResult();
                    }
                }
                break;
            case R.id.imRed://红包
                if (chatRoomRed != null) {
                    chatRoomRed.setShow();
                }
                break;
            case R.id.imCloseGB:
                //退出房间
                if (showProgress()) {
                    H_ChatRoomHttp.leaveChat(mContext, RoomInfo.list.room_info.room_id, new H_ChatRoom_leaveChat() {
                        @Override
                        public void Complete(H_ResultInfo infos) {
                            hideProgress();
                            if (infos != null && infos.status.equals("1")) {
                                exitRoom();
                            }
                        }
                    });
                }
                break;
            case R.id.imCloseZXH://最小化
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                startFloatingWindowBiz(true);
                break;
            case R.id.imChatMsgClose://关闭快捷聊天
                // Also clears isShowChatQuikeView, which is public so other code can see that the
                // quick-chat bar was closed.
                llChatQuikeView.setVisibility(View.GONE);
                isShowChatQuikeView = false;
                break;
            default:
                break;
        }
    }


    public void closeButton() {
        flCLOSEMUP.setVisibility(View.VISIBLE);
    }


    //弹窗点击弹出列表显示
    public void openCaiDan() {
        // Role "1" with a seat gets 播放伴奏, 特效, 清空魅力值, 贵族, and without a seat loses 播放伴奏. Other
        // roles get 播放伴奏 (when seated), then 清空魅力值 only while show_charm is "1", then 魅力值, 贵族, 特效
        // and 房间管理.
        List<String> list = new ArrayList<>();
        if (userType.equals("1")) {
            if (userListHave) {
                list.add("播放伴奏");
            }
            list.add("特效");
            list.add("清空魅力值");
            list.add("贵族");
        } else {
            if (userListHave) {
                list.add("播放伴奏");
            }

            String show_charm = RoomInfo.list.room_info.show_charm;
            if (show_charm != null && show_charm.equals("1")) {
                list.add("清空魅力值");
            }

            list.add("魅力值");
            list.add("贵族");
            list.add("特效");
            list.add("房间管理");
        }
        setCaiDanAdapter(list);
    }

    public void setCaiDanAdapter(final List<String> list) {
        // A new grid and adapter are created on every call, replacing the previous click listener.
        // setView calls this on each refresh.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mCaiDanRv.setLayoutManager(gridLayoutManager);

        mAdapterCaiDan = new Adapter_CaiDan(this, list);
        mCaiDanRv.setAdapter(mAdapterCaiDan);

        mAdapterCaiDan.setmOnItemClickListerer(new Adapter_CaiDan.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                // Matches the clicked label text exactly. Labels with no case here fall to default
                // and do nothing, and the two charm labels and two effect labels share one action
                // each.
                switch (str) {
                    case "开启魅力值":
                    case "关闭魅力值":
                        chatRoomModle.setCharm();
                        break;
                    case "清空魅力值":
                        //清空
                        if (showProgress()) {
                            // Clears charm for the current userId in this room; the callback only
                            // hides the progress indicator and does not check the result.
                            H_ChatRoomHttp.clearOneCharm(mContext, RoomInfo.list.room_info.room_id, userId + "", new H_ChatRoom_ClearOneCharm() {
                                @Override
                                public void Complete(H_PublicInfo publicInfo) {
                                    hideProgress();
                                }
                            });
                        }

                        break;
                    case "贵族":
                        String url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "noble_url");
                        H_SetEncrypt.setH5Page(mContext, url, "0");
                        break;


                    case "关闭特效":
                    case "打开特效":
                        // Effects are allowed only when is_has_purview is true; otherwise a toast
                        // is shown.
                        if (RoomInfo.title_purview_list.is_has_purview) {
                            //使用
                            chatRoomModle.setTeXiao();
                        } else {
                            H_ToastUtil.show("该功能仅限男爵及以上爵位使用");
                        }
                        break;
                    case "播放伴奏":
                        chatRoomModle.startAccompanyActivity();
                        break;
                    case "房间管理":
                        Intent intent = new Intent(mContext, H_Activity_ChatRoom_Manage.class);
                        intent.putExtra("RoomInfo", RoomInfo);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });


    }


    private void setStep(int step) {
        // Picks the guide image that matches the screen's height-to-width ratio. For example,
        // 2340x1080 gives about 2.17 and uses the _21 image, while 1920x1080 gives about 1.78 and
        // uses _17.
        double phoneW = H_GetPar.getPhoneW();
        double phoneH = H_GetPar.getPhoneH();
        double h_w = phoneH / phoneW;
        if (step == 1) {
            rlGuide.setVisibility(View.VISIBLE);
            imGuide1.setVisibility(View.VISIBLE);
            imGuide2.setVisibility(View.GONE);
            imGuide3.setVisibility(View.GONE);
            imGuide4.setVisibility(View.GONE);

            // The thresholds are checked from the smallest up, so each ratio falls into exactly
            // one of the four bands: below 1.65, below 1.85, below 2.05, or anything higher.
            if (h_w < 1.65) {
                imGuide1.setImageResource(R.drawable.h_chatroom_guide1_15);
            } else if (h_w < 1.85) {
                imGuide1.setImageResource(R.drawable.h_chatroom_guide1_17);
            } else if (h_w < 2.05) {
                imGuide1.setImageResource(R.drawable.h_chatroom_guide1_19);
            } else {
                imGuide1.setImageResource(R.drawable.h_chatroom_guide1_21);
            }
        } else if (step == 2) {
            rlGuide.setVisibility(View.VISIBLE);
            imGuide1.setVisibility(View.GONE);
            imGuide2.setVisibility(View.VISIBLE);
            imGuide3.setVisibility(View.GONE);
            imGuide4.setVisibility(View.GONE);
            if (h_w < 1.65) {
                imGuide2.setImageResource(R.drawable.h_chatroom_guide2_15);
            } else if (h_w < 1.85) {
                imGuide2.setImageResource(R.drawable.h_chatroom_guide2_17);
            } else if (h_w < 2.05) {
                imGuide2.setImageResource(R.drawable.h_chatroom_guide2_19);
            } else {
                imGuide2.setImageResource(R.drawable.h_chatroom_guide2_21);
            }
        } else if (step == 3) {
            rlGuide.setVisibility(View.VISIBLE);
            imGuide1.setVisibility(View.GONE);
            imGuide2.setVisibility(View.GONE);
            imGuide3.setVisibility(View.VISIBLE);
            imGuide4.setVisibility(View.GONE);
            if (h_w < 1.65) {
                imGuide3.setImageResource(R.drawable.h_chatroom_guide3_15);
            } else if (h_w < 1.85) {
                imGuide3.setImageResource(R.drawable.h_chatroom_guide3_17);
            } else if (h_w < 2.05) {
                imGuide3.setImageResource(R.drawable.h_chatroom_guide3_19);
            } else {
                imGuide3.setImageResource(R.drawable.h_chatroom_guide3_21);
            }
        } else if (step == 4) {
            rlGuide.setVisibility(View.VISIBLE);
            imGuide1.setVisibility(View.GONE);
            imGuide2.setVisibility(View.GONE);
            imGuide3.setVisibility(View.GONE);
            imGuide4.setVisibility(View.VISIBLE);
            if (h_w < 1.65) {
                imGuide4.setImageResource(R.drawable.h_chatroom_guide4_15);
            } else if (h_w < 1.85) {
                imGuide4.setImageResource(R.drawable.h_chatroom_guide4_17);
            } else if (h_w < 2.05) {
                imGuide4.setImageResource(R.drawable.h_chatroom_guide4_19);
            } else {
                imGuide4.setImageResource(R.drawable.h_chatroom_guide4_21);
            }
        } else {
            // Any step other than 1 to 4 hides the whole guide; tapping imGuide4 passes 5 to end
            // it.
            rlGuide.setVisibility(View.GONE);
        }
    }

    private void clickGongGao() {
        try {
            // An empty or null announcement only shows a toast. Otherwise any earlier dialog is
            // dismissed before a new one is built, so only one announcement dialog is held and
            // onKeyDown can close it.
            if (RoomInfo.list.room_info.announcement == null || RoomInfo.list.room_info.announcement.equals("")) {
                H_ToastUtil.show("暂无公告");
                return;
            } else {
                if (announcementdialog != null) {
                    announcementdialog.dismiss();
                    announcementdialog = null;
                }
                announcementdialog = new H_MyDialog(mContext,
                        "大厅公告",
                        RoomInfo.list.room_info.announcement,
                        "知道了",
                        null,
                        null,
                        R.color.colorHei,
                        R.color.colerTextHui,
                        R.color.yellow_text,
                        0,
                        true,
                        true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickCollect() {
        final String type;
        // Only an is_collect of "0" sends type "1"; "1", null or anything else sends type "2". The
        // flag is flipped only after the server returns status "1", and the icon is then redrawn.
        if (RoomInfo.is_collect != null && RoomInfo.is_collect.equals("0")) {
            type = "1";
        } else {
            type = "2";
        }
        H_ChatRoomHttp.collectRoom(this, RoomInfo.list.room_info.room_id, type, new H_ChatRoom_Collect() {
            @Override
            public void Complete(String status) {
                if (status != null && status.equals("1")) {
                    H_EventBusUtil.sendEvent(new H_Event<>(1048617));
                    if (type.equals("1")) {
                        RoomInfo.is_collect = "1";
                    } else {
                        RoomInfo.is_collect = "0";
                    }
                    setCollect();
                }
            }
        });
    }

    private void onClickJinMai() {
        // A mic that is on is always turned off. Turning it on is refused while isGag is set.
        if (RoomInfo.openMaiF != null && RoomInfo.openMaiF.equals("1")) { // 已经打开就禁麦
            setMaiOff();
        } else { // 没打开就开麦
            if (isGag) {
                H_ToastUtil.show("您已被管理员禁言");
            } else {
                setMaiOpen();
            }
        }
    }


    private void initSeekBar() {
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            //停止拖动，修改音量
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs when the user lets go of the slider, not on each change. The value is saved
                // and multiplied by 4 for the engine, so 25 becomes 100 and 0 mutes all remote
                // streams. The save is skipped when mRtcEngine is null.
                int progressVolume = seekBar.getProgress();

                if (mRtcEngine != null) {
                    int setVolume = progressVolume * 4;
                    H_SharedPreferencesTools.saveSignSP(mContext, "chatroomvolume", "" + progressVolume);
                    if (progressVolume < 1) {
                        imVolume.setImageResource(R.drawable.h_chatroom_volume_no);
                        mRtcEngine.muteAllRemoteAudioStreams(true);
                        if (mAdapter != null) {
                            mAdapter.closeAllImLvseView(true);
                        }
                        mRtcEngine.adjustPlaybackSignalVolume(setVolume);
                    } else {
                        imVolume.setImageResource(R.drawable.h_chatroom_volume);
                        mRtcEngine.muteAllRemoteAudioStreams(false);
                        mRtcEngine.adjustPlaybackSignalVolume(setVolume);
                    }
                }
            }
        });
    }

    private void onClickVoice() {
        // Only flips isShowVolume; nothing else in this class reads it.
        if (isShowVolume) {
            isShowVolume = false;
        } else {
            isShowVolume = true;
        }
    }


    public void exitRoom() {
        // Audio and messaging are closed and isCloseRoom is set before finish(), so the onStop
        // that follows does not post the room notification.
        application.closeAgora();
        if (chatRoomMsgTools != null) {
            chatRoomMsgTools.closeRoom();
        }
        isCloseRoom = true;
        if (application.mqttRecvDemo != null) {
            application.mqttRecvDemo.setSendMsgNull();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases listeners, the refresh handler, dialogs and popups held by this screen. The
        // shared message helper is only dropped here; exitRoom is the path that closes it.
        super.onDestroy();
        application.setGiftDanMu(false);
        isCloseActivity = true;
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListerer(null);
            mAdapter = null;
        }
        if (chatRoomMsgTools != null) {
            chatRoomMsgTools = null;
        }
        if (chatRoomBroadCast != null) {
            chatRoomBroadCast.closeReceiver();
            chatRoomBroadCast = null;
        }

        // Removing all callbacks stops the 5-second runnable from setTimeCountDown, which also
        // stops rescheduling itself once isCloseActivity is set.
        if (mAHandler != null) {
            mAHandler.postDelayed(null, 0);
            mAHandler.removeCallbacksAndMessages(null);
            mAHandler = null;
        }

        if (softKeyBoardListener != null) {
            softKeyBoardListener.setListener(null);
        }
        if (chatRoomModle != null) {
            chatRoomModle.closevgaPlayer();
        }
        if (verticalSeekBar != null) {
            verticalSeekBar.setOnSeekBarChangeListener(null);
            verticalSeekBar = null;
        }
        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }

        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanSizeLookup(null);
            gridLayoutManager = null;
        }

        if (chatRoomGongHuiPop != null) {
            chatRoomGongHuiPop.close();
        }

        if (chatRoomLove != null) {
            chatRoomLove.close();
        }
        // When the room was opened with isTuiJian "1", a bus event is sent on close so the opening
        // screen can react.
        if (RoomInfo != null && RoomInfo.isTuiJian != null && RoomInfo.isTuiJian.equals("1")) {
            H_EventBusUtil.sendEvent(new H_Event<>(1048849, "1"));
        }
        //动画
        if (imChatRoomBack != null) {
            imChatRoomBack.stopAnimation();
            imChatRoomBack.clearAnimation();
        }
        if (parser != null) {
            parser = null;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and always consumed. A debounced press first closes an open
        // announcement dialog; otherwise it starts minimizing instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (H_Check.isFastShortClick()) {
                if (announcementdialog != null) {
                    announcementdialog.dismiss();
                    announcementdialog = null;
                } else {
                    startFloatingWindowBiz(false);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private H_ChatRoomFloatView chatRoomFloatView;
    private H_ChatRoomBroadCast chatRoomBroadCast;

    @Override
    protected void onStart() {
        super.onStart();
        //悬浮窗出现隐藏
        try {
            // Coming back from the floating view hides it; any error from the float view is only
            // logged.
            chatRoomFloatView = application.getChatRoomFloatView();
            if (chatRoomFloatView != null) {
                chatRoomFloatView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The room notification is closed while the screen is visible; onStop posts it again.
        application.myNotification.closNotification();
        // Refreshes seat-related messages each time the screen becomes visible.
        H_ChatRoomTools.msgZhaDanMaiXuRefresh(chatRoomMsgTools, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the screen goes to the background without exitRoom having run, a notification for
        // this room is shown.
        if (!isCloseRoom && RoomInfo != null) {
            application.myNotification.setData(RoomInfo);
            application.myNotification.openNotification();
        }
    }


    /**
     * 悬浮窗开启逻辑
     */
    private void startFloatingWindowBiz(boolean isShow) {
        // With overlay permission, the floating view takes over and the RTC listeners are detached
        // before finish. exitRoom is not called, so the engine and messaging keep running.
        if (H_SettingsCompat.canDrawOverlays(this)) {
            startFloatingWindow();
            if (createRtcEngineTools != null) {
                createRtcEngineTools.setmOnClickListerer(null);
                createRtcEngineTools.setmUserChangeOnClickListerer(null);
            }
            finish();
        } else {
            // Without permission, a second press while the dialog exists only dismisses it, so the
            // dialog toggles.
            if (myDialog != null) {
                myDialog.dismiss();
                myDialog = null;
            } else {
                // The minimize button (isShow true) offers cancel or open settings. Back and
                // rlBack instead offer leaving the room, which on status "1" exits, or open
                // settings.
                if (isShow) {
                    myDialog = new H_MyDialog(mContext, null, "是否要开启悬浮窗权限？", "取消", "开启", i -> {
                        if (i == 0) {
                            myDialog.dismiss();
                            myDialog = null;
                        } else {
                            H_ToastUtil.show("您需要去设置界面手动打开浮窗权限");
                            try {
                                H_SettingsCompat.manageDrawOverlays(mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    myDialog = new H_MyDialog(mContext, null, "是否要开启悬浮窗权限？", "暂不开启", "开启", new H_MyDialogListener() {
                        @Override
                        public void onClick(int i) {
                            if (i == 0) {
                                // Leaving is attempted only when showProgress returns true. The
                                // RTC listeners are detached whatever the server replies.
                                if (showProgress()) {
                                    H_ChatRoomHttp.leaveChat(H_Activity_ChatRoom.this, RoomInfo.list.room_info.room_id, new H_ChatRoom_leaveChat() {
                                        @Override
                                        public void Complete(H_ResultInfo m_ResultInfo) {
                                            hideProgress();
                                            if (m_ResultInfo != null && m_ResultInfo.status.equals("1")) {
                                                exitRoom();
                                            }
                                            if (createRtcEngineTools != null) {
                                                createRtcEngineTools.setmOnClickListerer(null);
                                                createRtcEngineTools.setmUserChangeOnClickListerer(null);
                                            }
                                        }
                                    });
                                }
                            } else if (i == 1) {
                                H_ToastUtil.show("您需要去设置界面手动打开浮窗权限");
                                try {
                                    H_SettingsCompat.manageDrawOverlays(mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 开启悬浮窗
     */
    public void startFloatingWindow() {
        try {
            // Reuses the application's float view if one exists; otherwise it creates one from
            // RoomInfo. Both paths show the current room, and errors are only logged.
            chatRoomFloatView = application.getChatRoomFloatView();
            if (chatRoomFloatView != null) {
                chatRoomFloatView.show(RoomInfo);
            } else {
                chatRoomFloatView = application.creatChatRoomFloatView(RoomInfo);
                chatRoomFloatView.show(RoomInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //动画表情
    public void showAnimaterFace(H_MessageBean messageBean) {
        // Passes the message on to the seat adapter, which shows the animated face; it must not be
        // called before setAdapter has created mAdapter.
        mAdapter.setMapFace(messageBean);
    }


    /**
     * 禮物遮擋层
     */
    public void setGiftPlaceholder(String form) {
        //点击礼物弹窗后显示遮挡层
        if (form.equals("1")) {
            // "1" shows the gift overlay, hides the seats and dims the message list; "0" reverses
            // this. Any other value changes nothing. setFastMsg runs in both cases so the
            // quick-message view follows the layout.
            rlGiftPlaceholder.setVisibility(View.VISIBLE);
            rlUserlayout.setVisibility(View.GONE);

            msgRv.setBackgroundColor(Color.parseColor("#89000000"));
            if (chatRoomMsgTools != null) {
                chatRoomMsgTools.setFastMsg();
            }
        } else if (form.equals("0")) {
            rlGiftPlaceholder.setVisibility(View.GONE);
            rlUserlayout.setVisibility(View.VISIBLE);
            msgRv.setBackgroundColor(Color.parseColor("#00000000"));
            if (chatRoomMsgTools != null) {
                chatRoomMsgTools.setFastMsg();
            }
        }
    }


    /**
     * 倒计时
     */
    private void setTimeCountDown() {
        // The Handler is created once and reused. The runnable clears the speaking indicators
        // right away and then every 5000 ms until isCloseActivity is set; each call posts another
        // such runnable.
        if (mAHandler == null) {
            mAHandler = new Handler();
        }
        mAHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.closeAllImLvseView(false);
                }
                if (!isCloseActivity) {
                    mAHandler.postDelayed(this, 5000);
                }
            }
        });
    }

    public void setNewAgeRecreation(H_SendGiftBean.PrizeInfo prizeInfo) {


        // A prize without both an image and a name shows nothing.
        if (prizeInfo.image == null) {
            return;
        }
        if (prizeInfo.name == null) {
            return;
        }
        try {
            // The prize panel appears after 2 seconds with the image and name, and its confirm
            // button only hides the panel again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clYearsHD.setVisibility(View.VISIBLE);
                    H_ImageLoadUtils.setNoErrorPhoto(mContext, prizeInfo.image + "", imYearspuzzle);
                    tvYearsNum.setText(prizeInfo.name + "");
                    imYearsEnsure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clYearsHD.setVisibility(View.GONE);
                        }
                    });
                }
            }, 2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
