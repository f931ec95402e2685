/*
 * Drives the user card overlay on the chat room screen: it binds views from the hosting activity's
 * layout, fills them from one user record, and turns button taps into room server calls. The
 * constructor looks up every view once through the activity and then registers this object as the
 * click listener, so the activity's layout must already be set. show() stores the record in
 * resultBean, picks which actions appear, and seeds the jinYan and mai flags from the room lists
 * in activity.RoomInfo. onClick reads resultBean and those flags, sends requests through
 * H_ChatRoomHttp or the activity's apiService, and flips flags and button labels when replies
 * arrive, so show() must run before any tap.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_BlackroomUserInfo;
import com.teldavex.yuyin.h_entity.H_DaShangInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_AuditWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_CancelChat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_delWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_delusers;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_holdWheat;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.Adapter_MUP;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_Photo_Look;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户弹窗
 */
public class ChatRoomUserPop implements View.OnClickListener {
    /**
     * Hosting chat room screen; supplies the views, room info, progress dialog, message tools and
     * network service that every action here uses.
     */
    private H_Activity_ChatRoom activity;
    private String is_anchor;       //1：主持人 0：普通用户
    /**
     * Seeded in show() from gag_list membership and flipped after each successful reply in the
     * imMUPJY branch, so the next tap sends the opposite state.
     */
    private boolean jinYan;//是否禁言过，true禁言，false取消禁言
    /**
     * Seeded in show() from the room's userlist and flipped by the delWait and holdWheat
     * callbacks; it decides which of those two requests the next tap sends.
     */
    private boolean mai;   //是否上过麦，true上麦，false下麦

    /**
     * Views are looked up before listeners are attached, because setListEner dereferences the
     * fields that initView fills.
     */
    public ChatRoomUserPop(H_Activity_ChatRoom activity) {
        this.activity = activity;
        initView();
        setListEner();
    }

    /**
     * Registers this object on each of the twelve action buttons, so all their taps go to
     * onClick's switch on the view id; other views on the card get no listener here.
     */
    private void setListEner() {
        imMUPClose.setOnClickListener(this);
        imMUPGift.setOnClickListener(this);
        imMUPMsg.setOnClickListener(this);
        imMUPHome.setOnClickListener(this);
        imMUPfollow.setOnClickListener(this);
        imMUPMLZ.setOnClickListener(this);
        imMUPJY.setOnClickListener(this);
        imMUPMai.setOnClickListener(this);
        imMUPDele.setOnClickListener(this);
        imMUPGiftMy.setOnClickListener(this);
        imMUPHomeMy.setOnClickListener(this);
        imMUPXMMy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch that acts on a user reads resultBean, so it relies on show() having stored
        // a record; closing the card only hides flMUP, and the views keep their content for the
        // next show().
        switch (v.getId()) {
            case R.id.imMUPClose:
                flMUP.setVisibility(View.GONE);
                break;
            case R.id.imMUPHome:
            case R.id.imMUPHomeMy: //个人主页
                // Opens the profile screen for the shown user, passing its user_id as seller_id
                // and "1" as isRoom.
                Intent intent = new Intent(activity, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                intent.putExtra("isRoom", "1");
                activity.startActivity(intent);
                flMUP.setVisibility(View.GONE);
                break;
            case R.id.imMUPGift: //打赏
            case R.id.imMUPGiftMy: //送礼物
                // When H_Check.isFastShortClick() returns false the tap is dropped, and the return
                // also skips hiding the card, so it stays open.
                if (!H_Check.isFastShortClick()) return;
                // The gift panel is reached through the activity's room module; when that module
                // is null no panel opens, but the card still closes below.
                if (activity.chatRoomModle.module != null) {
                    String user_id = resultBean.getUser_id();
                    String nickname = resultBean.getNickname();
                    String head_pic = resultBean.getHead_pic();
                    // Packs the shown user's id, nickname and avatar into the object passed to the
                    // gift panel.
                    H_DaShangInfo d = new H_DaShangInfo();
                    d.head = head_pic;
                    d.userId = user_id;
                    d.name = nickname;
                    activity.chatRoomModle.module.ShowAndHideSendGift(d);
                }
                flMUP.setVisibility(View.GONE);
                break;
            case R.id.imMUPMsg: //私信
                // The chat is opened with the user's perfect_number, not user_id, turned into a
                // string by concatenation with an empty string.
                IntoChatTools.goChat(activity, "" + resultBean.getPerfect_number(), "0");
                flMUP.setVisibility(View.GONE);
                break;
            case R.id.imMUPMLZ: //清空魅力值
                // The request goes out only when showProgress() returns true; its callback ignores
                // the result and just hides the progress, and the card stays open.
                if (activity.showProgress())
                    H_ChatRoomHttp.clearOneCharm(activity, activity.RoomInfo.list.room_info.room_id, "" + resultBean.getUser_id(), result -> activity.hideProgress());
                break;
            case R.id.imMUPJY: //禁言
                if (!H_Check.isFastShortClick()) return;
                // muteState is the value sent to the server: "1" when jinYan is true, "0"
                // otherwise. Example: the user is in gag_list, so jinYan is true and "1" is sent;
                // on a status "1" reply jinYan becomes false and the button returns to the jy0
                // icon.
                String muteState = "0";
                if (jinYan) muteState = "1";
                activity.showProgress();
                // Copied into an effectively final local so the lambda below can read it.
                String finalMuteState = muteState;
                H_ChatRoomHttp.chatMute(activity, activity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), muteState, result -> {
                    activity.hideProgress();
                    // Only a non-null reply with status "1" changes anything; any other reply
                    // leaves the flag and the button as they were.
                    if (result != null && result.status.equals("1")) {
                        // The room signal through chatRoomMsgTools is sent only when "0" was sent,
                        // not when "1" was.
                        if (finalMuteState.equals("0"))
                            activity.chatRoomMsgTools.sendchatMuteMsg(resultBean.getUser_id(), resultBean.getNickname());//禁言信令
                        // Sets flag, icon and label to the state opposite to what was sent,
                        // keeping them paired as show() set them.
                        if (finalMuteState.equals("1")) {
                            jinYan = false;
                            imMUPJY.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_jy0, 0, 0);
                            imMUPJY.setText("禁言");
                        } else {
                            jinYan = true;
                            imMUPJY.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_jy1, 0, 0);
                            imMUPJY.setText("取消禁言");
                        }
                    }
                });

                break;
            case R.id.imMUPMai: //上麦
                if (!H_Check.isFastShortClick()) return;
                // mai picks the request: true sends delWait to take the user off, false sends
                // holdWheat with an empty fourth argument to place them.
                if (mai) { //下麦
                    activity.showProgress();
                    H_ChatRoomHttp.delWait(activity, activity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), new H_ChatRoom_delWait() {
                        @Override
                        public void Complete(H_ResultInfo data) {
                            activity.hideProgress();
                            // Any non-null reply counts as success in this branch; the reply's
                            // status is not read here.
                            if (data != null) {
                                mai = false;
                                imMUPMai.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_mai1, 0, 0);
                                imMUPMai.setText("抱人上麦");
                            }
                        }
                    });
                } else {//抱人上麦
                    activity.showProgress();
                    H_ChatRoomHttp.holdWheat(activity, activity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), "", new H_ChatRoom_holdWheat() {
                        @Override
                        public void Complete(H_PublicInfo data) {
                            activity.hideProgress();
                            // As with delWait, any non-null reply sets mai to true and switches
                            // the button to the mai0 icon and its label.
                            if (data != null) {
                                mai = true;
                                imMUPMai.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_mai0, 0, 0);
                                imMUPMai.setText("移除麦序");
                            }
                        }
                    });
                }
                break;
            case R.id.imMUPDele: //踢人
                if (!H_Check.isFastShortClick()) return;
                activity.showProgress();
                // The removal request names the shown user; the reply arrives after the card has
                // already been hidden below.
                H_ChatRoomHttp.delusers(activity, activity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), new H_ChatRoom_delusers() {
                    @Override
                    public void Complete(H_ResultInfo data) {
                        activity.hideProgress();
                        // Only a status "1" reply sends the removal signal to the room through
                        // sendRemoveMsg, using the id and nickname still held in resultBean.
                        if (data != null && data.status.equals("1")) {
                            activity.chatRoomMsgTools.sendRemoveMsg(resultBean.getUser_id(), resultBean.getNickname());
                        }
                    }
                });
                // Runs as soon as the request is queued, so the card is gone before the reply
                // comes back.
                flMUP.setVisibility(View.GONE);
                break;
            case R.id.imMUPfollow: //关注
                // The follow request runs asynchronously while the card closes at once; the follow
                // button is drawn again from is_follow the next time show() runs.
                sendHttpAddRemoveFollow(activity);
                flMUP.setVisibility(View.GONE);
                break;
            case R.id.imMUPXMMy: //下麦
                // This button acts on the viewer, not the shown user, since activity.userId is
                // sent. isBoss "1" leaves through cancelChat with type "2", any other value
                // through auditWait with type "4"; nothing is sent if showProgress() returns
                // false, and the card hides once a reply arrives.
                if (activity.isBoss.equals("1")) { //下麦
                    if (activity.showProgress())
                        H_ChatRoomHttp.cancelChat(activity, activity.RoomInfo.list.room_info.room_id, activity.userId, "2", new H_ChatRoom_CancelChat() {
                            @Override
                            public void Complete(H_ResultInfo data) {
                                activity.hideProgress();
                                flMUP.setVisibility(View.GONE);
                            }
                        });

                } else {
                    if (activity.showProgress())
                        H_ChatRoomHttp.auditWait(activity, activity.RoomInfo.list.room_info.room_id, activity.userId, "4", new H_ChatRoom_AuditWait() {
                            @Override
                            public void Complete(H_ResultInfo data) {
                                activity.hideProgress();
                                flMUP.setVisibility(View.GONE);
                            }
                        });

                }
                break;
        }
    }

    /**
     * These views belong to the activity's layout and are only referenced here; initView assigns
     * each of them once.
     */
    private FrameLayout flMUP;
    private ImageView imMUPClose, imMUPHead, imMUPZB;
    private LinearLayout llMUPSex, llMUPXC, llMUPMy;
    private RecyclerView mMUPRv;
    /**
     * The action buttons are TextViews, which lets show() and onClick change both a top compound
     * drawable and a label on the same view.
     */
    private TextView tvMUPName, tvMUPAge, tvMUPUid, tvMUPSign, tvMUPPos, tvMUGGM, tvMUPLabel, imMUPGift, imMUPMsg, imMUPHome, imMUPfollow, imMUPMLZ, imMUPJY, imMUPMai, imMUPDele, imMUPGiftMy, imMUPHomeMy, imMUPXMMy;
    private ImageView imMUPLevel1, imMUPLevel2, imMUPLevel3, imMUPLevel4;
    private ConstraintLayout CLMUP;

    /**
     * Every lookup goes through the activity, so each of these ids must exist in the activity's
     * current layout.
     */
    private void initView() {
        flMUP = activity.findViewById(R.id.flMUP);
        imMUPClose = activity.findViewById(R.id.imMUPClose);
        imMUPHead = activity.findViewById(R.id.imMUPHead);
        tvMUPName = activity.findViewById(R.id.tvMUPName);
        tvMUPAge = activity.findViewById(R.id.tvMUPAge);
        tvMUPUid = activity.findViewById(R.id.tvMUPUid);
        tvMUPSign = activity.findViewById(R.id.tvMUPSign);
        tvMUPPos = activity.findViewById(R.id.tvMUPPos);
        tvMUGGM = activity.findViewById(R.id.tvMUGGM);
        imMUPLevel1 = activity.findViewById(R.id.imMUPLevel1);
        imMUPLevel2 = activity.findViewById(R.id.imMUPLevel2);
        imMUPLevel3 = activity.findViewById(R.id.imMUPLevel3);
        imMUPLevel4 = activity.findViewById(R.id.imMUPLevel4);
        tvMUPLabel = activity.findViewById(R.id.tvMUPLabel);
        mMUPRv = activity.findViewById(R.id.mMUPRv);
        imMUPGift = activity.findViewById(R.id.imMUPGift);
        imMUPMsg = activity.findViewById(R.id.imMUPMsg);
        imMUPHome = activity.findViewById(R.id.imMUPHome);
        imMUPfollow = activity.findViewById(R.id.imMUPfollow);
        imMUPMLZ = activity.findViewById(R.id.imMUPMLZ);
        imMUPJY = activity.findViewById(R.id.imMUPJY);
        imMUPMai = activity.findViewById(R.id.imMUPMai);
        imMUPDele = activity.findViewById(R.id.imMUPDele);
        llMUPSex = activity.findViewById(R.id.llMUPSex);
        CLMUP = activity.findViewById(R.id.CLMUP);
        imMUPZB = activity.findViewById(R.id.imMUPZB);
        llMUPXC = activity.findViewById(R.id.llMUPXC);
        llMUPMy = activity.findViewById(R.id.llMUPMy);
        imMUPGiftMy = activity.findViewById(R.id.imMUPGiftMy);
        imMUPHomeMy = activity.findViewById(R.id.imMUPHomeMy);
        imMUPXMMy = activity.findViewById(R.id.imMUPXMMy);
    }

    //显示对应用户信息
    private String userId;
    /**
     * The record currently shown; the click handlers read its id, nickname, avatar, perfect_number
     * and is_follow.
     */
    private H_BlackroomUserInfo.ResultBean resultBean;

    /**
     * Fills the card for one user and makes it visible. userId is reread from shared preferences
     * on each call and compared with the record's user_id to choose the self layout (llMUPMy) or
     * the other user layout (CLMUP). resultBean is replaced before the anchor_info check, so a
     * record without anchor_info returns early without the card being made visible.
     */
    public void show(boolean isAdmin, H_BlackroomUserInfo.ResultBean resultBean) {
        userId = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        this.resultBean = resultBean;
        // getAnchor_info() is read again later for the introduction and the photos, so this early
        // return keeps those reads from running on null.
        if (this.resultBean.getAnchor_info() == null) return;
        this.is_anchor = this.resultBean.getIs_anchor();//1：主持人 0：普通用户
        flMUP.setVisibility(View.VISIBLE);
        //头像
        H_ImageLoadUtils.setCirclePerchPhoto(activity, "" + this.resultBean.getHead_pic(), imMUPHead);
        //昵称
        tvMUPName.setText("" + this.resultBean.getNickname());
        //性别 男：1 女：2
        if (("" + this.resultBean.getSex()).equals("1")) llMUPSex.setBackgroundResource(R.drawable.mup_nan);
        else if (("" + this.resultBean.getSex()).equals("2")) llMUPSex.setBackgroundResource(R.drawable.mup_nv);
        //年龄
        tvMUPAge.setText("" + this.resultBean.getAge());
        //UID
        tvMUPUid.setText("UID:" + this.resultBean.getPerfect_number());
        //星座
        String sign = this.resultBean.getConstellation();
        // null and an empty constellation are handled the same way: the view is hidden instead of
        // showing an empty chip.
        if (sign != null && !sign.equals("")) {
            tvMUPSign.setVisibility(View.VISIBLE);
            tvMUPSign.setText("" + sign);
        } else tvMUPSign.setVisibility(View.GONE);

        //位置
        String address = this.resultBean.getAddress();
        // The address is trimmed before the test, so a value of only spaces also hides the view;
        // the other text fields check for exactly empty.
        if (address != null && !address.trim().equals("")) {
            tvMUPPos.setVisibility(View.VISIBLE);
            tvMUPPos.setText("" + address);
        } else tvMUPPos.setVisibility(View.GONE);

        //贡献
        String rankTitle = this.resultBean.getCrown_name();
        if (rankTitle != null && !rankTitle.equals("")) {
            tvMUGGM.setVisibility(View.VISIBLE);
            tvMUGGM.setText(rankTitle);
        } else tvMUGGM.setVisibility(View.GONE);

        //等级
        imMUPLevel1.setVisibility(View.GONE);//等级先不处理

        //礼物勋章
        String giftMedal = this.resultBean.getSvip_icon();
        // Each medal image is shown only when its URL is non-null and non-empty; otherwise its
        // slot is set to GONE.
        if (giftMedal != null && !giftMedal.equals("")) {
            imMUPLevel2.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setPhoto(activity, "" + giftMedal, imMUPLevel2);
        } else imMUPLevel2.setVisibility(View.GONE);
        //公会勋章
        String guildMedal = this.resultBean.getIcon();
        if (guildMedal != null && !guildMedal.equals("")) {
            imMUPLevel3.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setPhoto(activity, guildMedal, imMUPLevel3);
        } else imMUPLevel3.setVisibility(View.GONE);
        //贵族勋章
        String nobilityMedal = this.resultBean.getNobility_img();
        if (nobilityMedal != null && !nobilityMedal.equals("")) {
            imMUPLevel4.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setPhoto(activity, nobilityMedal, imMUPLevel4);
        } else imMUPLevel4.setVisibility(View.GONE);

        // equals is called on the record's user_id, so it must be non-null. Example: the stored
        // user_id is "42" and the record's is "42", so only the gift and home actions show; any
        // other id takes the else branch.
        if (this.resultBean.getUser_id().equals(userId)) { //点击的自己
            llMUPMy.setVisibility(View.VISIBLE);
            CLMUP.setVisibility(View.GONE);
            imMUPGift.setVisibility(View.VISIBLE);
            imMUPMsg.setVisibility(View.GONE);
            imMUPHome.setVisibility(View.VISIBLE);
            imMUPfollow.setVisibility(View.GONE);
            imMUPMLZ.setVisibility(View.GONE);
            imMUPJY.setVisibility(View.GONE);
            imMUPMai.setVisibility(View.GONE);
            imMUPDele.setVisibility(View.GONE);

        } else { //点击的别人
            CLMUP.setVisibility(View.VISIBLE);
            llMUPMy.setVisibility(View.GONE);
            // userType "1" gets the four social actions only; any other value also shows the
            // moderation buttons.
            if (activity.userType.equals("1")) { //自己为观众
                imMUPGift.setVisibility(View.VISIBLE);
                imMUPMsg.setVisibility(View.VISIBLE);
                imMUPHome.setVisibility(View.VISIBLE);
                imMUPfollow.setVisibility(View.VISIBLE);
                imMUPMLZ.setVisibility(View.GONE);
                imMUPJY.setVisibility(View.GONE);
                imMUPMai.setVisibility(View.GONE);
                imMUPDele.setVisibility(View.GONE);
            } else {
                imMUPGift.setVisibility(View.VISIBLE);
                imMUPMsg.setVisibility(View.VISIBLE);
                imMUPHome.setVisibility(View.VISIBLE);
                imMUPfollow.setVisibility(View.VISIBLE);
                imMUPMLZ.setVisibility(View.VISIBLE);
                imMUPJY.setVisibility(View.VISIBLE);
                imMUPMai.setVisibility(View.VISIBLE);
                imMUPDele.setVisibility(View.VISIBLE);
                // Overrides the VISIBLE set just above, so the charm clearing button ends up shown
                // only when isAdmin is true.
                if (isAdmin) { //自己为主持人
                    imMUPMLZ.setVisibility(View.VISIBLE);
                } else { //自己为房管
                    imMUPMLZ.setVisibility(View.GONE);
                }
            }
        }
        //是否被禁言了 动态判断
        jinYan = isJinYan(this.resultBean.getUser_id());
        // Icon and label follow jinYan, and onClick keeps this pairing after each successful
        // reply.
        if (jinYan) {
            imMUPJY.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_jy1, 0, 0);
            imMUPJY.setText("取消禁言");
        } else {
            imMUPJY.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_jy0, 0, 0);
            imMUPJY.setText("禁言");
        }

        //是否在麦上 动态判断
        mai = isMai(this.resultBean.getUser_id());
        // Same pairing for mai: mai0 with its label while the user is found in userlist, mai1
        // otherwise.
        if (mai) {
            imMUPMai.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_mai0, 0, 0);
            imMUPMai.setText("移除麦序");
        } else {
            imMUPMai.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_mai1, 0, 0);
            imMUPMai.setText("抱人上麦");
        }

        //是否已关注了
        if (this.resultBean.getIs_follow().equals("0")) {
            // Only "0" shows the follow label; any other value shows the followed label.
            // sendHttpAddRemoveFollow tests for "1" instead when choosing the request type.
            imMUPfollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_gz0, 0, 0);
            imMUPfollow.setText("关注");
        } else {
            imMUPfollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mup_gz1, 0, 0);
            imMUPfollow.setText("已关注");
        }

        //达人身份
        imMUPZB.setVisibility(View.GONE);//先去掉达人

        //个人简介
        tvMUPLabel.setVisibility(View.VISIBLE);
        // The introduction is concatenated onto an empty string, so a null value is shown as the
        // text "null".
        tvMUPLabel.setText("" + this.resultBean.getAnchor_info().getIntroduction());

        //现场图片
        final List<String> img_url = this.resultBean.getAnchor_info().getImg_url();
        // A new adapter and a horizontal layout manager are set on each show() call, replacing the
        // previous user's photos.
        if (img_url != null && img_url.size() > 0) {
            llMUPXC.setVisibility(View.VISIBLE);
            Adapter_MUP adapter_MUP = new Adapter_MUP(activity, img_url);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mMUPRv.setLayoutManager(layoutManager);
            mMUPRv.setAdapter(adapter_MUP);
            // A tapped photo opens the viewer with the whole list and the index as a string; for
            // example, position 2 is sent as "2".
            adapter_MUP.setmOnItemClickListerer(position -> {
                try {
                    // The cast to ArrayList is needed for putStringArrayListExtra; any exception
                    // from the cast or the start is caught and only its stack trace is printed.
                    activity.startActivity(new Intent(activity, H_Activity_Photo_Look.class).putStringArrayListExtra("url", (ArrayList<String>) img_url).putExtra("position", position + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else llMUPXC.setVisibility(View.GONE);

        //底部布局按钮，根据自己的身份控制

        if (is_anchor != null && is_anchor.equals("1")) {
        } else {
        }
        // activity.userListHave is read for the viewer, not the shown user, so the leave button
        // appears on every card while it is true.
        if (activity.userListHave) { //自己在麦上
            imMUPXMMy.setVisibility(View.VISIBLE);
        } else {
            imMUPXMMy.setVisibility(View.GONE);
        }
    }

    /**
     * 判断该用户是否被禁言
     */
    public boolean isJinYan(String user_id) {
        // Scans the whole gag_list with equals and does not stop at a match; a null or empty list
        // returns false. Example: gag_list ["7","9"] with user "9" returns true.
        boolean isBan = false;
        if (activity.RoomInfo.list.gag_list != null && activity.RoomInfo.list.gag_list.size() > 0) {
            for (int i = 0; i < activity.RoomInfo.list.gag_list.size(); i++) {
                if (activity.RoomInfo.list.gag_list.get(i).equals(user_id)) isBan = true;
            }
        }
        return isBan;
    }

    /**
     * 判断该用户是否在麦上
     */
    public boolean isMai(String user_id) {
        boolean isMai = false;
        // A null userlist returns false, and entries whose user_id is null are skipped instead of
        // compared.
        if (activity.RoomInfo.list.userlist != null) {
            for (int i = 0; i < activity.RoomInfo.list.userlist.size(); i++) {
                if (activity.RoomInfo.list.userlist.get(i).user_id != null && activity.RoomInfo.list.userlist.get(i).user_id.equals(user_id))
                    isMai = true;
            }
        }
        return isMai;
    }

    /**
     * 关注
     */
    private void sendHttpAddRemoveFollow(Context context) {
        // Builds the toggle request for the pair user_id and seller_id. Example: is_follow "1"
        // sends type "0"; any other is_follow value sends type "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("seller_id", resultBean.getUser_id());
        if (resultBean.getIs_follow().equals("1")) map.put("type", "0");
        else map.put("type", "1");
        // HttpEncrypt turns the map into the multipart body that the service call takes.
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, context);
        Call<H_PublicInfo> obtain = activity.apiService.getRemoveFollow(multipartBody);
        obtain.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                // A successful HTTP status shows the reply's text field as a toast; any other
                // status, or a failure in onFailure, shows the same retry message.
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

}
