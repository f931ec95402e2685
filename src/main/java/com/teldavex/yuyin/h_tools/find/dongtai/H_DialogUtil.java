/*
 * Builds and shows the app's Android dialogs from one shared instance: a chat-room member card
 * with moderation actions, bottom share sheets, a two-button prompt, a block/report sheet, a room
 * password prompt and a generic layout dialog. Most builders store the new Dialog and its inflated
 * root in the shared dialog and inflate fields, and their click handlers read those fields at
 * click time, so only the most recent dialog is tracked. showCenterDialog fetches a member's
 * profile over Retrofit into resultBean and hands it to the room activity's own popup. The private
 * showDialog and sendHttpAddRemoveFollow render and act on that same resultBean and userId, so
 * they depend on a profile having been loaded first. releaseOnDismiss drops the share-sheet
 * references once the tracked dialog closes.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.AppManager;
import com.teldavex.yuyin.h_entity.H_BlackroomUserInfo;
import com.teldavex.yuyin.h_entity.H_DaShangInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_AuditWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_CancelChat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_ClearOneCharm;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_chatMute;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_delWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_delusers;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_holdWheat;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ShareUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_DisplayUtils;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each show call overwrites the shared fields below, so opening a second dialog replaces the
 * tracked dialog and its view references before the first one is closed.
 */
public class H_DialogUtil {

    /**
     * Lazily created on the first getInstance call; every caller then shares its dialog, view and
     * profile state.
     */
    private static H_DialogUtil findUtils;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static H_DialogUtil getInstance() {
        if (findUtils == null) {
            findUtils = new H_DialogUtil();
        }
        return findUtils;
    }

    /**
     * The dialog currently tracked by this object. It is reassigned by each builder and set to
     * null by releaseOnDismiss, close() and several click handlers, so a handler that reads it
     * later sees whatever dialog is tracked at that moment.
     */
    Dialog dialog;

    /**
     * Root view inflated for the tracked dialog, kept next to it and cleared together with it in
     * releaseOnDismiss.
     */
    View inflate;

    //信息弹窗控件
    ImageButton imClose;
    /**
     * Image views of the member card, assigned by findViewById in the private showDialog.
     */
    ImageView iv_icon, iv_sVip, iv_vip, iv_ex,iv_noSpeck,iv_maiXu;
    /**
     * Row containers: the moderation, mic and own-profile rows come from the member card, and the
     * sharing rows come from the share sheets.
     */
    LinearLayout ll_noSpeck,ll_Clear_MLZ, ll_maiXu, ll_room, ll_xiaMai,ll_weixin,ll_friend,ll_qq,ll_cat,ll_hy,ll_bottom,ll_room_manager,ll_own;
    /**
     * Labels whose text is switched as the mute and mic-list state change, together with the share
     * sheet's title and cancel label.
     */
    TextView tv_noSpeck, tv_maiXu,tv_naming,tv_xiaMai,tv_cancelShare,tv_title;
    /*** 弹窗信息1*/
    TextView tvName, tvUID, tvOne, tvTwo, tvThree, tvSendNews, tv_home, tv_goHome,tv_sendGiftOwn,tv_sendGift;
    /**
     * Shows the gender icon that the private showDialog picks from resultBean's sex field.
     */
    ImageView imSex;
    /**
     * Profile from the last successful getBlackroomUserInfo call. Until then it is an empty bean,
     * and the private showDialog and sendHttpAddRemoveFollow read whatever is stored here when
     * they run.
     */
    H_BlackroomUserInfo.ResultBean resultBean = new H_BlackroomUserInfo.ResultBean();
    /**
     * Current user's id, read from the "sp_userinfo" preferences in showCenterDialog; it stays
     * empty until that method runs and is sent as user_id in the follow request.
     */
    String userId = "";
    /**
     * Member id passed to showCenterDialog; the clear-charm action reads this field when clicked,
     * not at the moment the card is built.
     */
    private String member_id;
    /**
     * True when the shown user is in the room's gag list. It picks the mute label and icon and
     * decides which type the next mute request sends.
     */
    private boolean isSpeck = false;
    /**
     * True when the shown user is in the room's userlist. It picks whether the mic row removes the
     * user (delWait) or adds them (holdWheat).
     */
    private boolean isMaiXu = false;

    /**
     * Retrofit service taken once, when the instance is constructed, and reused for the profile
     * and follow requests.
     */
    ApiService apiService = Api.getApiService();
    /**
     * Set while a profile request is in flight, so repeated taps on a member do not queue more
     * getBlackroomUserInfo calls.
     */
    private boolean isHttp = false;

    /**
     * Drops the shared dialog and view references once that dialog has closed, unless a newer
     * dialog has already taken its place.
     */
    private final DialogInterface.OnDismissListener releaseOnDismiss = new DialogInterface.OnDismissListener() {
        // Registered by the share sheets, the prompt dialogs and the password dialog, but not by
        // either showDialog method.
        @Override
        public void onDismiss(DialogInterface d) {
            // For example: share sheet A is shown, then a confirm dialog B is assigned to dialog.
            // When A closes later, dialog is B and not A, so we return here and B's references
            // stay. If close() already set dialog to null, the check passes and the views are
            // cleared.
            if (dialog != null && dialog != d) {
                return;
            }
            // Only the tracked dialog, its root and the share-sheet views are released; the
            // member-card view fields keep their references until the next card replaces them.
            dialog = null;
            inflate = null;
            tv_title = tv_cancelShare = null;
            ll_weixin = ll_friend = ll_qq = ll_cat = ll_hy = null;
        }
    };

    /**
     * 常用弹窗
     */
    public void showCenterDialog(final H_Activity_ChatRoom context, String member_id, final H_Activity_ChatRoom roomActivity, final boolean isShownCharm) {
        // Progress is shown before the in-flight check. When a request is already running, this
        // call returns below and that request's callback is the one that hides the progress.
        roomActivity.showProgress();
        if (isHttp) {
            return;
        }
        // Set before the request is queued, so a second tap arriving before the response returns
        // at the check above.
        isHttp = true;
        this.member_id = member_id;
        // The viewer's id is re-read on every call, so a changed login is picked up the next time
        // a card is opened.
        userId = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        // The request carries three ids: the room from the activity's loaded RoomInfo, the viewer,
        // and the member whose card is wanted.
        map.put("room_id", context.RoomInfo.list.room_info.room_id);
        map.put("user_id", userId);
        map.put("member_id",member_id);
        // HttpEncrypt turns the map into the multipart body that the API call expects.
        MultipartBody body = HttpEncrypt.sendArgumentString(map, context);
        Call<H_BlackroomUserInfo> call = apiService.getBlackroomUserInfo(body);
        // enqueue runs the request off the calling thread; Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so the callbacks can touch the UI.
        call.enqueue(new Callback<H_BlackroomUserInfo>() {
            @Override
            public void onResponse(Call<H_BlackroomUserInfo> call, Response<H_BlackroomUserInfo> response) {
                // There are three outcomes. An HTTP error shows a generic toast, a body status
                // other than "1" shows the server's text, and status "1" stores the profile and
                // opens the popup.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // Stored in the shared field, so a later follow toggle and the private
                        // showDialog act on this member.
                        resultBean = response.body().getResult();
                        if (context != null) {
                            try {
                                // The card here is drawn by the activity's chatRoomUserPop and not
                                // by this class. Any exception from it is printed and swallowed,
                                // so the flag and progress resets below still run.
                                context.chatRoomUserPop.show(isShownCharm, resultBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The reset runs after every completed response. Clearing isHttp here is what
                // allows the next showCenterDialog call to send a request.
                call.cancel();
                isHttp = false;
                roomActivity.hideProgress();
            }

            @Override
            public void onFailure(Call<H_BlackroomUserInfo> call, Throwable e) {
                // A network failure only resets the flag and the progress; no toast is shown and
                // resultBean keeps its previous value.
                call.cancel();
                isHttp = false;
                roomActivity.hideProgress();
            }
        });
    }

    /**
     * Renders the member card from resultBean, so it must run after a profile has been stored. The
     * sections follow three cases: the viewer is the shown user (leave-mic row if userListHave is
     * true, otherwise the own-profile row); the viewer's userType is "1" (bottom actions only);
     * any other userType (bottom actions plus moderation). It does not register releaseOnDismiss.
     */
    private void showDialog(final Context context, final H_Activity_ChatRoom roomActivity, boolean isShownCharm) {
        inflate = LayoutInflater.from(context).inflate(R.layout.h_dialog_type1, null);
        dialog = new Dialog(context, R.style.dialogstyle);
        // Touching outside does not close the card; only the close button or an action that
        // dismisses it does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The card is centred and wraps its content width.
        lp.gravity = Gravity.CENTER;						//设置弹出窗口位置
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;	//设置宽度
        window.setAttributes(lp);
        imClose = dialog.findViewById(R.id.imClose);
        iv_icon = dialog.findViewById(R.id.iv_icon);
        imSex = dialog.findViewById(R.id.imSex);
        tvName = dialog.findViewById(R.id.tvName);
        tv_naming = dialog.findViewById(R.id.tv_naming);
        tvUID = dialog.findViewById(R.id.tvUID);
        tvThree = dialog.findViewById(R.id.tvAdd);
        tvTwo = dialog.findViewById(R.id.tvHome);
        tvOne = dialog.findViewById(R.id.tvSendMSG);
        tvSendNews = dialog.findViewById(R.id.tvSendNews);
        ll_bottom = dialog.findViewById(R.id.ll_bottom);
        iv_vip = dialog.findViewById(R.id.iv_vip);
        iv_sVip = dialog.findViewById(R.id.iv_sVip);
        iv_ex = dialog.findViewById(R.id.iv_ex);
        ll_noSpeck = dialog.findViewById(R.id.ll_noSpeck);
        ll_Clear_MLZ = dialog.findViewById(R.id.ll_Clear_MLZ);
        ll_maiXu = dialog.findViewById(R.id.ll_maiXu);
        ll_room = dialog.findViewById(R.id.ll_room);
        iv_noSpeck = dialog.findViewById(R.id.iv_noSpeck);
        iv_maiXu = dialog.findViewById(R.id.iv_maiXu);
        tv_noSpeck = dialog.findViewById(R.id.tv_noSpeck);
        tv_maiXu = dialog.findViewById(R.id.tv_maiXu);
        ll_room_manager = dialog.findViewById(R.id.ll_room_manager);
        tv_xiaMai = dialog.findViewById(R.id.tv_xiaMai);
        tv_home = dialog.findViewById(R.id.tv_home);
        ll_xiaMai = dialog.findViewById(R.id.ll_xiaMai);
        tv_goHome = dialog.findViewById(R.id.tv_goHome);
        tv_sendGiftOwn = dialog.findViewById(R.id.tv_sendGiftOwn);
        ll_own = dialog.findViewById(R.id.ll_own);
        tv_sendGift = dialog.findViewById(R.id.tv_sendGift);
        // All four optional sections start hidden, so exactly the ones chosen by the branches
        // below become visible.
        ll_xiaMai.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        ll_own.setVisibility(View.GONE);
        ll_room_manager.setVisibility(View.GONE);
        // A null or empty crown name hides the naming label instead of showing a blank one.
        if (resultBean.getCrown_name() != null && !resultBean.getCrown_name().equals("")) {
            tv_naming.setVisibility(View.VISIBLE);
            tv_naming.setText(resultBean.getCrown_name());
        }else {
            tv_naming.setVisibility(View.GONE);
        }
        // The official badge is shown and loaded only when an icon URL is present.
        if (resultBean.getOfficial_icon() != null && !resultBean.getOfficial_icon().equals("")) {
            iv_sVip.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setPhoto(context,resultBean.getOfficial_icon(),iv_sVip);
        }else {
            iv_sVip.setVisibility(View.GONE);
        }

        // The profile's user id is compared with the stored viewer id to tell whether the viewer
        // opened their own card.
        if (resultBean.getUser_id().equals(userId)) {
            // userListHave set on the activity selects the leave-mic row; when it is false the
            // own-profile row with gift and home actions is shown.
            if (roomActivity.userListHave) {
                //查找在麦上
                ll_xiaMai.setVisibility(View.VISIBLE);
            } else {
                ll_own.setVisibility(View.VISIBLE);
            }

        } else {
            // Both branches show the bottom actions; only a userType other than "1" also gets the
            // moderation row.
            if (roomActivity.userType.equals("1")) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                ll_room_manager.setVisibility(View.VISIBLE);

                // The charm-clear row appears only when the caller passed isShownCharm.
                if (isShownCharm) {
                    ll_Clear_MLZ.setVisibility(View.VISIBLE);
                } else {
                    ll_Clear_MLZ.setVisibility(View.GONE);
                }

                // Reset before scanning so a muted state from a previously shown member is not
                // carried over. For example, a gag_list of ["12", "40"] and a user id of "40" sets
                // the flag, and the row reads as lift-mute.
                isSpeck = false;
                if (roomActivity.RoomInfo.list.gag_list != null && roomActivity.RoomInfo.list.gag_list.size() > 0) {
                    for (int i = 0; i < roomActivity.RoomInfo.list.gag_list.size(); i++) {
                        if (roomActivity.RoomInfo.list.gag_list.get(i).equals(resultBean.getUser_id())) {
                            isSpeck = true;
                        }
                    }
                }
                if (isSpeck) {
                    tv_noSpeck.setText("解除禁言");
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_sheweijinyan,iv_noSpeck);
                } else {
                    tv_noSpeck.setText("禁言");
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_quxiaojinyan,iv_noSpeck);
                }

                // Entries with a null user_id are skipped; a match means the user is already in
                // the mic list, and the row then offers removal.
                isMaiXu = false;
                if (roomActivity.RoomInfo.list.userlist != null) {
                    for (int i = 0; i < roomActivity.RoomInfo.list.userlist.size(); i++) {
                        if (roomActivity.RoomInfo.list.userlist.get(i).user_id != null && roomActivity.RoomInfo.list.userlist.get(i).user_id.equals(resultBean.getUser_id())) {
                            isMaiXu = true;
                        }
                    }
                }
                if (isMaiXu) {
                    tv_maiXu.setText("移除麦序");
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_yichumaixu,iv_maiXu);
                } else {
                    tv_maiXu.setText("抱上麦序");
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_baoshangmaixu,iv_maiXu);
                }

                //清除魅力值
                ll_Clear_MLZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only when showProgress() returns true, and the
                        // completion hides the progress whatever the result is.
                        if (roomActivity.showProgress()) {
                            H_ChatRoomHttp.clearOneCharm(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, member_id + "", new H_ChatRoom_ClearOneCharm() {
                                @Override
                                public void Complete(H_PublicInfo info) {
                                    roomActivity.hideProgress();
                                }
                            });
                        }
                    }
                });
                //禁言
                ll_noSpeck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastShortClick gates rapid taps; the click goes on only when it
                        // returns true.
                        if (!H_Check.isFastShortClick()) {
                            return;
                        }
                        // The request type follows the current state: "1" when the user is already
                        // muted (lift the mute) and "0" when not (apply it). For example, isSpeck
                        // false sends "0", and a success then flips the row to lift-mute.
                        String s;
                        if (isSpeck == true) {
                            s = "1";
                        } else {
                            s = "0";
                        }
                        roomActivity.showProgress();
                        // A final copy so the asynchronous callback can tell which direction was
                        // requested.
                        final String chatMuteType = s;
                        H_ChatRoomHttp.chatMute(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), s, new H_ChatRoom_chatMute() {
                            @Override
                            public void Complete(H_ResultInfo info) {
                                roomActivity.hideProgress();
                                if (info != null) {
                                    // Only a non-null info with status "1" changes state; anything
                                    // else leaves the label and flag as they were.
                                    if (info.status.equals("1")) {
                                        // A mute message is sent to the room only when a mute is
                                        // applied, not when one is lifted.
                                        if (chatMuteType.equals("0")) {
                                            roomActivity.chatRoomMsgTools.sendchatMuteMsg(resultBean.getUser_id(), resultBean.getNickname());
                                        }
                                            if (chatMuteType.equals("1")) {
                                                isSpeck = false;
                                                tv_noSpeck.setText("禁言");
                                                H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_quxiaojinyan,iv_noSpeck);
                                            } else {
                                                isSpeck = true;
                                                tv_noSpeck.setText("解除禁言");
                                                H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_sheweijinyan,iv_noSpeck);
                                            }
                                    }
                                }
                            }
                        });
                    }
                });
                //抱上麦序//踢下
                ll_maiXu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Check.isFastShortClick()) {
                            return;
                        }
                        // The current flag picks the call: delWait removes the user from the mic
                        // list, and holdWheat with an empty fourth argument adds them.
                        if (isMaiXu) {
                            roomActivity.showProgress();
                            H_ChatRoomHttp.delWait(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), new H_ChatRoom_delWait() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    roomActivity.hideProgress();
                                    // The row and flag flip whenever a non-null info comes back.
                                    if (info != null) {
                                        isMaiXu = false;
                                        tv_maiXu.setText("抱上麦序");
                                        H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_baoshangmaixu,iv_maiXu);
                                    }

                                }
                            });

                        } else {
                            roomActivity.showProgress();
                            H_ChatRoomHttp.holdWheat(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), "", new H_ChatRoom_holdWheat() {
                                @Override
                                public void Complete(H_PublicInfo info) {
                                    roomActivity.hideProgress();
                                    if (info != null) {
                                        isMaiXu = true;
                                        tv_maiXu.setText("移除麦序");
                                        H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dialog_yichumaixu,iv_maiXu);
                                    }
                                }
                            });
                        }
                    }
                });
                //踢出房间
                ll_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Check.isFastShortClick()) {
                            return;
                        }
                        // The card is closed before the kick request, so it is gone whatever the
                        // outcome; a removal message is sent only when the status is "1".
                        dialog.dismiss();
                        roomActivity.showProgress();
                        H_ChatRoomHttp.delusers(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, resultBean.getUser_id(), new H_ChatRoom_delusers() {
                            @Override
                            public void Complete(H_ResultInfo info) {
                                roomActivity.hideProgress();
                                if (info != null) {
                                    if (info.status.equals("1")) {
                                        roomActivity.chatRoomMsgTools.sendRemoveMsg(resultBean.getUser_id(), resultBean.getNickname());
                                    }
                                }

                            }
                        });
                    }
                });
            }

        }
        // Closes the card if one is tracked and opens the user's home page, marked with isRoom "1"
        // as coming from a room.
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(context, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                intent.putExtra("isRoom", "1");
                context.startActivity(intent);
            }
        });
        // Shown in the own-profile section; it hands the target's id, name and avatar to the
        // room's gift panel.
        tv_sendGiftOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                // The gift panel opens only when the room module exists; the card is dismissed
                // either way.
                if (roomActivity.chatRoomModle.module != null) {
                    String sendUserId;// 发送给谁的ID
                    String name;// 发送给谁的名字
                    String head;// 发送给谁的头像
                    sendUserId = resultBean.getUser_id();
                    name = resultBean.getNickname();
                    head = resultBean.getHead_pic();
                    H_DaShangInfo info = new H_DaShangInfo();
                    info.head = head;
                    info.userId = sendUserId;
                    info.name = name;
                    roomActivity.chatRoomModle.module.ShowAndHideSendGift(info);
                }
                dialog.dismiss();
            }
        });

        // Same navigation as tv_home, but it dismisses the tracked dialog without a null check.
        tv_goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                intent.putExtra("isRoom", "1");
                context.startActivity(intent);
            }
        });

        // This row appears only on the viewer's own card, so the calls pass roomActivity.userId,
        // the viewer's own id.
        tv_xiaMai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The room owner ("1") leaves through cancelChat with type "2"; anyone else goes
                // through auditWait with type "4". Each request is sent only if showProgress()
                // returns true.
                if (roomActivity.isBoss.equals("1")) { // 房主
                    if (roomActivity.showProgress()) {
                        H_ChatRoomHttp.cancelChat(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, roomActivity.userId, "2", new H_ChatRoom_CancelChat() {
                            @Override
                            public void Complete(H_ResultInfo info) {
                                roomActivity.hideProgress();
                            }
                        });
                    }
                } else {   //非房主

                    if (roomActivity.showProgress()) {
                        H_ChatRoomHttp.auditWait(roomActivity, roomActivity.RoomInfo.list.room_info.room_id, roomActivity.userId, "4", new H_ChatRoom_AuditWait() {
                            @Override
                            public void Complete(H_ResultInfo info) {
                                roomActivity.hideProgress();
                            }
                        });
                    }
                }

            }
        });

        // An is_follow of "0" shows the follow label and icon; any other value shows the followed
        // state. sendHttpAddRemoveFollow reads the same field to choose its type.
        if (resultBean.getIs_follow().equals("0")) {
            tvThree.setText("关注");
            tvThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.h_chatm_dg_nogz, 0, 0);
        } else {
            tvThree.setText("已关注");
            tvThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.h_chatm_dg_gz, 0, 0);
        }
        // The home action's label is always set here, whatever the layout holds.
        tvTwo.setText("主页");
        // A null or empty nickname hides the name view instead of showing it blank.
        if (resultBean.getNickname() != null && !resultBean.getNickname().equals("")) {
            tvName.setText(resultBean.getNickname());
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // The public number is shown with a "UID:" prefix, and the view is hidden when there is
        // none.
        if (resultBean.getPerfect_number() != null && !resultBean.getPerfect_number().equals("")) {
            tvUID.setText("UID:" + resultBean.getPerfect_number());
            tvUID.setVisibility(View.VISIBLE);
        } else {
            tvUID.setVisibility(View.GONE);
        }

        // The avatar is loaded as a circle only when a head_pic URL exists; otherwise the image
        // view is hidden.
        if (resultBean.getHead_pic() != null && !resultBean.getHead_pic().equals("")) {
            iv_icon.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setCirclePhoto(context,resultBean.getHead_pic(),iv_icon);
        } else {
            iv_icon.setVisibility(View.GONE);
        }

        /* 1 男 其他 女 */
        if (resultBean.getSex() != null && resultBean.getSex().equals("1")) {
            imSex.setImageResource(R.drawable.h_chatm_dg_nan);
        } else {
            imSex.setImageResource(R.drawable.h_chatm_dg_nv);
        }

        // Since this card has no releaseOnDismiss, the close button clears the dialog field itself
        // after dismissing.
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        //送礼物
        tv_sendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                if (roomActivity.chatRoomModle.module != null) {
                    String sendUserId;// 发送给谁的ID
                    String name;// 发送给谁的名字
                    String head;// 发送给谁的头像
                    sendUserId = resultBean.getUser_id();
                    name = resultBean.getNickname();
                    head = resultBean.getHead_pic();
                    H_DaShangInfo info = new H_DaShangInfo();
                    info.head = head;
                    info.userId = sendUserId;
                    info.name = name;
                    roomActivity.chatRoomModle.module.ShowAndHideSendGift(info);
                }
                dialog.dismiss();
            }
        });

        //送礼物
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastShortClick()) {
                    return;
                }
                if (roomActivity.chatRoomModle.module != null) {
                    String sendUserId;// 发送给谁的ID
                    String name;// 发送给谁的名字
                    String head;// 发送给谁的头像
                    sendUserId = resultBean.getUser_id();
                    name = resultBean.getNickname();
                    head = resultBean.getHead_pic();
                    H_DaShangInfo info = new H_DaShangInfo();
                    info.head = head;
                    info.userId = sendUserId;
                    info.name = name;
                    roomActivity.chatRoomModle.module.ShowAndHideSendGift(info);
                }
                dialog.dismiss();
            }
        });

        /**  个人主页*/
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                if (roomActivity != null) {
                    intent.putExtra("isRoom", "1");
                }
                context.startActivity(intent);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dialog != null) {
                    dialog = null;
                }
            }
        });
        /** 关注/取关 */
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow request reads resultBean when it is sent; the card closes right away,
                // so its follow label is not updated.
                sendHttpAddRemoveFollow(context);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dialog != null) {
                    dialog = null;
                }
            }
        });


        /**  发送消息 */
        tvSendNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is opened with the profile's public number under type "0", and the card
                // is then closed and released.
                IntoChatTools.goChat(context, resultBean.getPerfect_number() + "", "0");
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dialog != null) {
                    dialog = null;
                }
            }
        });
        // If showing fails, for example because the activity's window token is gone, the exception
        // is caught and the dialog is dismissed.
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    /** 分享 */
    public void showShareDialog(final Context context, final String ShareImage, final String ShareTitle, final String ShareContent, final String ShareUrl,String... strings) {

        // A full-width bottom sheet; the extra strings are forwarded unchanged to shareUtils for
        // each platform.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Lets the share-view fields be released once this sheet closes, unless a newer dialog has
        // replaced it.
        dialog.setOnDismissListener(releaseOnDismiss);
        inflate = LayoutInflater.from(context).inflate(R.layout.h_dialog_game_home_layout, null);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                        //设置弹出窗口位置
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
        window.setAttributes(lp);

        tv_title = dialog.findViewById(R.id.tv_title);
        ll_weixin = dialog.findViewById(R.id.ll_weixin);
        ll_friend = dialog.findViewById(R.id.ll_friend);
        ll_qq = dialog.findViewById(R.id.ll_qq);
        ll_cat = dialog.findViewById(R.id.ll_cat);
        ll_hy = dialog.findViewById(R.id.ll_hy);
        // This variant hides the two extra rows, ll_cat and ll_hy, leaving the three sharing
        // targets and cancel.
        ll_cat.setVisibility(View.GONE);
        ll_hy.setVisibility(View.GONE);

        tv_cancelShare = dialog.findViewById(R.id.tv_cancel);
        // Listeners are attached after show(). On the main thread no click can be handled before
        // this method returns, so none are missed.
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
            dialog.dismiss();
        }
        //取消
        tv_cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each platform row calls shareUtils with that platform's NAME constant and then dismisses
        // the sheet.
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ShareUtils.getInstance().shareUtils(context, Wechat.NAME, ShareImage, ShareTitle, ShareContent, ShareUrl,strings);
                dialog.dismiss();
            }
        });

        ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ShareUtils.getInstance().shareUtils(context, WechatMoments.NAME, ShareImage, ShareTitle, ShareContent, ShareUrl,strings);
                dialog.dismiss();

            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ShareUtils.getInstance().shareUtils(context, QQ.NAME, ShareImage, ShareTitle, ShareContent, ShareUrl,strings);
                dialog.dismiss();
            }
        });
    }
    /** 分享 */
    public void showShareDialog(final H_Activity_ChatRoom context, final String ShareImage, final String ShareTitle, final String ShareContent, final String ShareUrl, String catVisibility, final H_DialogListener dialogListener) {
        // Chat-room variant of the share sheet; no extra strings are forwarded, and the ll_cat row
        // is optional.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setOnDismissListener(releaseOnDismiss);
        inflate = LayoutInflater.from(context).inflate(R.layout.h_dialog_game_home_layout, null);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                        //设置弹出窗口位置
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
        window.setAttributes(lp);

        tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        ll_weixin = (LinearLayout) dialog.findViewById(R.id.ll_weixin);
        ll_friend = (LinearLayout) dialog.findViewById(R.id.ll_friend);
        ll_qq = (LinearLayout) dialog.findViewById(R.id.ll_qq);
        ll_cat = (LinearLayout) dialog.findViewById(R.id.ll_cat);
        ll_hy = (LinearLayout) dialog.findViewById(R.id.ll_hy);
        ll_hy.setVisibility(View.GONE);

        tv_cancelShare = (TextView) dialog.findViewById(R.id.tv_cancel);
        // The ll_cat row is visible only when catVisibility is exactly "show"; null or any other
        // value hides it.
        if (catVisibility != null && catVisibility.equals("show")) {
            ll_cat.setVisibility(View.VISIBLE);
        } else {
            ll_cat.setVisibility(View.GONE);
        }
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
            dialog.dismiss();
        }
        //取消
        tv_cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shares through the Wechat NAME constant, then closes the sheet.
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ShareUtils.getInstance().shareUtils(context, Wechat.NAME, ShareImage, ShareTitle, ShareContent, ShareUrl);
                try {
                    String roomName = "" + context.RoomInfo.list.room_info.room_name;
                    String roomId = "" + context.RoomInfo.list.room_info.room_id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        // Shares through the WechatMoments NAME constant, then closes the sheet.
        ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ShareUtils.getInstance().shareUtils(context, WechatMoments.NAME, ShareImage, ShareTitle, ShareContent, ShareUrl);
                try {
                    String roomName = "" + context.RoomInfo.list.room_info.room_name;
                    String roomId = "" + context.RoomInfo.list.room_info.room_id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        // Shares through the QQ NAME constant, then closes the sheet.
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ShareUtils.getInstance().shareUtils(context, QQ.NAME, ShareImage, ShareTitle, ShareContent, ShareUrl);
                try {
                    String roomName = "" + context.RoomInfo.list.room_info.room_name;
                    String roomId = "" + context.RoomInfo.list.room_info.room_id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        ll_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the still-open dialog and an empty string; the sheet is
                // dismissed only after the listener returns.
                if (dialogListener != null) {
                    dialogListener.Listener(dialog, "");
                }
                try {
                    String roomName = "" + context.RoomInfo.list.room_info.room_name;
                    String roomId = "" + context.RoomInfo.list.room_info.room_id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 单文本信息弹窗
     */
    public void showOneTextDialog(Context context, String tip, String cancel, String confirm, final H_DialogListener listener) {
        // Centred prompt with cancel and confirm. Null or empty texts keep the layout's defaults,
        // and the listener must be non-null because it is called without a check.
        inflate = LayoutInflater.from(context).inflate(R.layout.h_dialog_type2, null);
        dialog = new Dialog(context, R.style.dialogstyle);
        dialog.setOnDismissListener(releaseOnDismiss);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;                        //设置弹出窗口位置
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  //设置宽度
        window.setAttributes(lp);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvTrue = (TextView) dialog.findViewById(R.id.tvTrue);
        TextView tvContext1 = (TextView) dialog.findViewById(R.id.tvContext1);//文本1
        // Only non-empty strings replace the layout text, so passing "" for tip keeps the default
        // message.
        if (tip != null && !tip.equals("")) {
            tvContext1.setText(tip);
        }

        if (cancel != null && !cancel.equals("")) {
            tvCancel.setText(cancel);
        }

        if (confirm != null && !confirm.equals("")) {
            tvTrue.setText(confirm);
        }
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
            dialog.dismiss();
        }
        // This dialog never dismisses itself on a button tap; the listener gets "1" for cancel and
        // "2" for confirm and decides what to do with the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Listener(dialog, "1");
            }
        });

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Listener(dialog, "2");
            }
        });
    }

    /** 屏蔽或举报 */
    public void showMoreDialog(Context context, final H_DialogListener dialogListener) {
        // Bottom sheet for block or report; dialogListener is called without a null check, so it
        // must be non-null.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setOnDismissListener(releaseOnDismiss);
        inflate = LayoutInflater.from(context).inflate(R.layout.h_game_more_dialog, null);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                        //设置弹出窗口位置
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
        window.setAttributes(lp);
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
            dialog.dismiss();
        }
        // The views are looked up after show(); findViewById on the dialog works once
        // setContentView has run.
        TextView tvBlackList = (TextView) dialog.findViewById(R.id.tv_blackList);
        TextView tvReport = (TextView) dialog.findViewById(R.id.tv_report);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        // The sheet is dismissed first, then the listener gets "0" for block; the report row sends
        // "1" the same way.
        tvBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogListener.Listener(dialog, "0");
            }
        });
        //举报
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogListener.Listener(dialog, "1");
            }
        });
        // Cancel only dismisses the sheet; the listener is not called.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** 设置房间访问密码 */
    public void showSetPassWordDialog( final H_DialogListener listener) {
        // The context comes from AppManager's current activity rather than from the caller, so
        // this must be called while an activity is in front.
        inflate = View.inflate(AppManager.getAppManager().currentActivity(), R.layout.h_dialog_type6, null);
        dialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.dialogstyle);
        dialog.setOnDismissListener(releaseOnDismiss);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;                        //设置弹出窗口位置
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  //设置宽度
        window.setAttributes(lp);

        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);//取消
        final EditText et_context = (EditText) dialog.findViewById(R.id.et_context);//内容
        TextView tvTrue = (TextView) dialog.findViewById(R.id.tvTrue);
        // The keyboard is numeric and input is capped at 6 characters.
        et_context.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_context.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
            dialog.dismiss();
        }
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. Anything from 1 to 6 digits passes; for example,
                // "123" is handed to the listener, and the server refuses it. The dialog is
                // dismissed after the listener runs.
                if (!et_context.getText().toString().equals("")) {
                    if (listener != null) {
                        listener.Listener(dialog, et_context.getText().toString());
                    }
                    dialog.dismiss();
                }else {
                    // An empty field keeps the dialog open and shows a toast asking for a
                    // six-digit password.
                    H_ToastUtil.show("请输入6位数字访问密码~");
                }
            }
        });

        // Cancel closes the dialog without calling the listener.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 关注用户
     */
    private void sendHttpAddRemoveFollow(final Context context) {

        // Follows or unfollows the member in resultBean on behalf of the viewer in userId; both
        // must have been set by a prior showCenterDialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("seller_id", resultBean.getUser_id());
        // The type is the opposite of the current state. For example, is_follow "1" sends type
        // "0", and any other value sends type "1".
        if (resultBean.getIs_follow().equals("1")) {
            map.put("type", "0");
        } else {
            map.put("type", "1");
        }

        // Packed into a multipart body by HttpEncrypt, like the profile request.
        MultipartBody body = HttpEncrypt.sendArgumentString(map, context);

        Call<H_PublicInfo> call = apiService.getRemoveFollow(body);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // On an HTTP success the server's text is shown as a toast whatever the status
                    // is.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Cancelling after completion has no effect on the delivered result.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable e) {
                call.cancel();
                // A network failure shows the generic server-error toast.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * Dismisses the tracked dialog if there is one and clears the field. If releaseOnDismiss is
     * registered, it later sees a null dialog and clears the views too.
     */
    public void close(){
        if (this.dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }
    /**
     * Builds an untracked dialog from any layout: full width, wrap-content height, transparent
     * background, 25dp side padding converted by dp2px, centred.
     */
    @SuppressLint("InflateParams")
    public Dialog showDialog(Context context, int layoutResID) {
        // This local shadows the field, so the dialog is neither tracked by this object nor closed
        // by close().
        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutInflater.from(context)
                .inflate(layoutResID, null, false));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(H_DisplayUtils.dp2px(context, 25), 0, H_DisplayUtils.dp2px(context, 25), 0);
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCancelable(true);
        // It is shown only for an Activity that is not finishing; otherwise it is returned unshown
        // and the caller may show it.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

}
