/*
 * Opens voice chat rooms and provides in-room helper tasks. The four methods that take a room id
 * first check the application's floating room view, and if it already holds that room they return
 * into it without a request. Otherwise they call joinChatRoom, which sends a signed join request
 * and, only on status "1", passes the reply to a listener. That listener copies the result into a
 * new room-info object and hands it to InputActivity, which finishes any open room screen and
 * launches a new one. A static flag refuses further joins until 500 ms after each reply; other
 * statuses lead to a password dialog, the paid-room screen or a server message.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_common.h_manage.AppManager;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_AddRoomListener;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.xinglin.H_ChatRoomMsgTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Pay;
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_ChatRoomFloatView;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static, and the only shared state is isSendHttp, which joinChatRoom sets and
 * only recoverHttpStatus clears, so join attempts from any screen pass through one gate.
 */
public class H_ChatRoomTools {

    //点击防抖
    private static boolean isSendHttp = false;

    /**
     * 进入聊天室，并携带赠送用户信息
     */

    public static void startChatRoomFollow(BaseFragment mBaseFragment, BaseActivity mContext, String room_id, H_MessageBean.giveUserinfo giveUserinfo) {

        // Enters a room by id and attaches giveUserinfo to the room info sent to the room screen.
        // Exactly one of mContext and mBaseFragment must be non-null; when both or neither are
        // set, the method returns without a request, after the same-room check has already run.
        // The value assigned here is overwritten inside the try block.
        Context context = mContext;

        // The floating view keeps the info of the room the user is currently in; a null view or
        // null RoomInfo means no room is active.
        H_ChatRoomFloatView chatRoomFloatView = ((MyApplication) MyApplication.getContext()).getChatRoomFloatView();

        //如果是当前房间
        if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null) {
            // For the same room, inputChatRoom reuses the live session instead of sending another
            // join request and launching a new room screen.
            if (chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(room_id)) {
                chatRoomFloatView.inputChatRoom();
                return;
            }
        }

        try {


            // With a fragment, its host activity is used; because contextType "1" is passed below,
            // this context is later cast to BaseActivity to show the loading indicator.
            if (mContext == null && mBaseFragment != null) {
                context = mBaseFragment.getActivity();
            } else if (mContext != null && mBaseFragment == null) {
                context = mContext;
            } else {
                return;
            }

            // Copied into a final local so the anonymous listener can capture it.
            final Context roomContext = context;

            // contextType "1" shows the loading indicator, and openMaiF "0" with an empty password
            // marks a first entry; an empty string is not null, so the password field is still
            // sent.
            joinChatRoom(roomContext, "1", room_id, "0", "", new H_ChatRoom_AddRoomListener() {
                @Override
                public void Complete(H_AddChatUserLnfo info) {

                    // joinChatRoom invokes Complete only for status "1", so this check repeats
                    // that condition; every other status is handled inside joinChatRoom.
                    if (info != null && info.status.equals("1")) {
                        // The room info is assembled field by field from the server result, while
                        // openMaiF is set locally.
                        H_CalculateIndentPriceInfoChatRoomInfo RoomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

                        RoomInfo.list = info.result.list;
                        RoomInfo.is_join = info.result.is_join;
                        RoomInfo.is_collect = info.result.is_collect;
                        RoomInfo.title_purview_list = info.result.title_purview_list;
                        RoomInfo.openMaiF = "0";
                        RoomInfo.activity_list = info.result.activity_list;
                        RoomInfo.new_activity_list = info.result.new_activity_list;
                        RoomInfo.bottom_activity_list = info.result.bottom_activity_list;
                        RoomInfo.chat_pair_gift = info.result.chat_pair_gift;
                        RoomInfo.first_recharge = info.result.first_recharge;
                        RoomInfo.driver_info = info.result.driver_info;
                        RoomInfo.guild_info = info.result.guild_info;
                        RoomInfo.share_info = info.result.share_info;
                        RoomInfo.guard_info = info.result.guard_info;

                        RoomInfo.password = info.password;
                        RoomInfo.words_list = info.result.words_list;

                        // Of the entry methods, only this one puts the gift-recipient info into
                        // the room info.
                        RoomInfo.giveUserinfo = giveUserinfo;

                        RoomInfo.red_activity = info.result.red_activity;

                        RoomInfo.agora_rtm_token = info.result.agora_rtm_token;
                        RoomInfo.agora_token = info.result.agora_token;

                        InputActivity(roomContext, RoomInfo);
                    }

                }
            });

        } catch (Exception e) {
            // Only exceptions raised while preparing the request land here; the network result
            // arrives later in the callback.
            e.printStackTrace();
        }
    }

    /**
     * 从Activity或Fragment进入聊天室
     */

    public static void startChatRoomActivity(BaseActivity mContext, BaseFragment mBaseFragment, String room_id) {

        // Same flow as startChatRoomFollow without the gift-recipient info, and with the same
        // exactly-one-of rule for mContext and mBaseFragment.
        Context context = mContext;

        H_ChatRoomFloatView chatRoomFloatView = ((MyApplication) MyApplication.getContext()).getChatRoomFloatView();

        //如果是当前房间
        if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null) {
            if (chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(room_id)) {
                chatRoomFloatView.inputChatRoom();
                return;
            }
        }

        try {


            if (mContext == null && mBaseFragment != null) {
                context = mBaseFragment.getActivity();
            } else if (mContext != null && mBaseFragment == null) {
                context = mContext;
            } else {
                return;
            }

            final Context roomContext = context;

            joinChatRoom(roomContext, "1", room_id, "0", "", new H_ChatRoom_AddRoomListener() {
                @Override
                public void Complete(H_AddChatUserLnfo info) {

                    if (info != null && info.status.equals("1")) {
                        H_CalculateIndentPriceInfoChatRoomInfo RoomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

                        RoomInfo.list = info.result.list;
                        RoomInfo.is_join = info.result.is_join;
                        RoomInfo.is_collect = info.result.is_collect;
                        RoomInfo.title_purview_list = info.result.title_purview_list;
                        RoomInfo.openMaiF = "0";
                        RoomInfo.activity_list = info.result.activity_list;
                        RoomInfo.new_activity_list = info.result.new_activity_list;
                        RoomInfo.bottom_activity_list = info.result.bottom_activity_list;
                        RoomInfo.chat_pair_gift = info.result.chat_pair_gift;
                        RoomInfo.first_recharge = info.result.first_recharge;
                        RoomInfo.driver_info = info.result.driver_info;
                        RoomInfo.guild_info = info.result.guild_info;
                        RoomInfo.share_info = info.result.share_info;
                        RoomInfo.guard_info = info.result.guard_info;

                        RoomInfo.password = info.password;
                        RoomInfo.words_list = info.result.words_list;


                        RoomInfo.red_activity = info.result.red_activity;

                        RoomInfo.agora_rtm_token = info.result.agora_rtm_token;
                        RoomInfo.agora_token = info.result.agora_token;

                        InputActivity(roomContext, RoomInfo);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推荐进入聊天室
     */
    public static void startChatRoomTuiJian(BaseActivity mContext, String room_id) {

        // Takes an activity directly, so no context selection is needed; contextType "1" shows the
        // loading indicator on it.
        H_ChatRoomFloatView chatRoomFloatView = ((MyApplication) MyApplication.getContext()).getChatRoomFloatView();

        //如果是当前房间
        if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null) {
            if (chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(room_id)) {
                chatRoomFloatView.inputChatRoom();
                return;
            }
        }

        try {

            joinChatRoom(mContext, "1", room_id, "0", "", new H_ChatRoom_AddRoomListener() {
                @Override
                public void Complete(H_AddChatUserLnfo info) {

                    if (info != null && info.status.equals("1")) {
                        H_CalculateIndentPriceInfoChatRoomInfo RoomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

                        RoomInfo.list = info.result.list;
                        RoomInfo.is_join = info.result.is_join;
                        RoomInfo.is_collect = info.result.is_collect;
                        RoomInfo.title_purview_list = info.result.title_purview_list;
                        RoomInfo.openMaiF = "0";
                        RoomInfo.activity_list = info.result.activity_list;
                        RoomInfo.new_activity_list = info.result.new_activity_list;
                        RoomInfo.bottom_activity_list = info.result.bottom_activity_list;
                        RoomInfo.chat_pair_gift = info.result.chat_pair_gift;
                        RoomInfo.first_recharge = info.result.first_recharge;
                        RoomInfo.driver_info = info.result.driver_info;
                        RoomInfo.guild_info = info.result.guild_info;
                        RoomInfo.share_info = info.result.share_info;
                        RoomInfo.guard_info = info.result.guard_info;

                        RoomInfo.password = info.password;
                        RoomInfo.words_list = info.result.words_list;

                        RoomInfo.red_activity = info.result.red_activity;

                        RoomInfo.agora_rtm_token = info.result.agora_rtm_token;
                        RoomInfo.agora_token = info.result.agora_token;

                        // isTuiJian "1" is set only on this path, marking the room info as entered
                        // through a recommendation.
                        RoomInfo.isTuiJian = "1";

                        InputActivity(mContext, RoomInfo);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用已有房间信息重新进入房间，可带上消息列表和音乐状态
     */

    public static void startChatRoomActivity(final Context mContext, final H_CalculateIndentPriceInfoChatRoomInfo RoomInfo, final List<H_MessageBean> messageBeanList, final boolean isMusic, final int seek, final boolean isFloatView) {
        // Rejoins the room described by an existing room info, resending its openMaiF and
        // password. Unlike the room-id entries, it skips the floating-view check and uses
        // contextType "0", so no loading indicator is shown and mContext need not be a
        // BaseActivity.
        try {

            // The "" + prefixes turn a null room id, openMaiF or password into the text "null"
            // instead of null, so a null password still sends a password field.
            joinChatRoom(mContext, "0", "" + RoomInfo.list.room_info.room_id, "" + RoomInfo.openMaiF, "" + RoomInfo.password, new H_ChatRoom_AddRoomListener() {
                @Override
                public void Complete(H_AddChatUserLnfo info) {

                    if (info != null && info.status.equals("1")) {
                        H_CalculateIndentPriceInfoChatRoomInfo newRoomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

                        newRoomInfo.list = info.result.list;
                        newRoomInfo.is_join = info.result.is_join;
                        newRoomInfo.is_collect = info.result.is_collect;
                        newRoomInfo.title_purview_list = info.result.title_purview_list;
                        // openMaiF is taken from the old room info rather than the reply, so its
                        // value survives the rejoin.
                        newRoomInfo.openMaiF = RoomInfo.openMaiF + "";

                        // seek and isMusic are copied unchanged from the arguments into the new
                        // room info.
                        newRoomInfo.seek = seek;
                        newRoomInfo.is_Music = isMusic;

                        newRoomInfo.password = info.password;

                        // The message list is stored on the application object rather than in the
                        // intent, and isHaveMsg records that it was stored; a null or empty list
                        // leaves isHaveMsg at its default.
                        if (messageBeanList != null && messageBeanList.size() > 0) {
                            ((MyApplication) MyApplication.getContext()).setMessageList(messageBeanList);
                            newRoomInfo.isHaveMsg = true;
                        }

                        // InputActivity reads isFloatView to decide whether to skip closeAgora.
                        newRoomInfo.isFloatView = isFloatView;

                        newRoomInfo.activity_list = info.result.activity_list;
                        newRoomInfo.new_activity_list = info.result.new_activity_list;
                        newRoomInfo.bottom_activity_list = info.result.bottom_activity_list;
                        newRoomInfo.chat_pair_gift = info.result.chat_pair_gift;
                        newRoomInfo.first_recharge = info.result.first_recharge;
                        newRoomInfo.driver_info = info.result.driver_info;
                        newRoomInfo.guild_info = info.result.guild_info;
                        newRoomInfo.share_info = info.result.share_info;
                        newRoomInfo.guard_info = info.result.guard_info;

                        newRoomInfo.words_list = info.result.words_list;

                        newRoomInfo.red_activity = info.result.red_activity;

                        newRoomInfo.agora_rtm_token = info.result.agora_rtm_token;
                        newRoomInfo.agora_token = info.result.agora_token;

                        InputActivity(mContext, newRoomInfo);
                    }

                }
            });

        } catch (Exception e) {
            // This toast appears only for exceptions raised before the request is queued.
            H_ToastUtil.show("进入聊天室失败");
            e.printStackTrace();
        }
    }

    /**
     * 不显示加载框进入聊天室
     */
    public static void startChatRoomActivity(Context mContext, String room_id) {

        // contextType "0" lets mContext be any Context, such as the application, because
        // showDialog and hideDialog then skip the BaseActivity cast.
        H_ChatRoomFloatView chatRoomFloatView = ((MyApplication) MyApplication.getContext()).getChatRoomFloatView();

        //如果是当前房间
        if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null) {
            if (chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(room_id)) {
                chatRoomFloatView.inputChatRoom();
                return;
            }
        }

        try {
            joinChatRoom(mContext, "0", room_id, "0", "", new H_ChatRoom_AddRoomListener() {
                @Override
                public void Complete(H_AddChatUserLnfo info) {
                    if (info != null && info.status.equals("1")) {
                        H_CalculateIndentPriceInfoChatRoomInfo RoomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

                        RoomInfo.list = info.result.list;
                        RoomInfo.is_join = info.result.is_join;
                        RoomInfo.is_collect = info.result.is_collect;
                        RoomInfo.title_purview_list = info.result.title_purview_list;
                        RoomInfo.openMaiF = "0";

                        RoomInfo.activity_list = info.result.activity_list;
                        RoomInfo.new_activity_list = info.result.new_activity_list;
                        RoomInfo.bottom_activity_list = info.result.bottom_activity_list;
                        RoomInfo.chat_pair_gift = info.result.chat_pair_gift;
                        RoomInfo.first_recharge = info.result.first_recharge;
                        RoomInfo.driver_info = info.result.driver_info;
                        RoomInfo.guild_info = info.result.guild_info;
                        RoomInfo.share_info = info.result.share_info;
                        RoomInfo.guard_info = info.result.guard_info;

                        RoomInfo.password = info.password;
                        RoomInfo.words_list = info.result.words_list;

                        RoomInfo.red_activity = info.result.red_activity;

                        RoomInfo.agora_rtm_token = info.result.agora_rtm_token;
                        RoomInfo.agora_token = info.result.agora_token;

                        InputActivity(mContext, RoomInfo);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入聊天室H_Http接口
     */
    public static void joinChatRoom(final Context mContext, String contextType, final String room_id, final String openMaiF, final String password, final H_ChatRoom_AddRoomListener listener) {

        //判断是否进过入一次请求网络
        if (isSendHttp) {
            // While a join is in flight, or within 500 ms after its reply, a second call is
            // refused with this toast, and its listener is never called.
            H_ToastUtil.show("正在进入聊天室请稍等...");
            return;
        }
        // The flag is set before any other work, and every exit below, including the catch,
        // schedules its reset.
        isSendHttp = true;

        try {

            // Captured here so the callback can reach the floating view and closeAgora through the
            // application object.
            final MyApplication application = (MyApplication) mContext.getApplicationContext();
            // With contextType "1" this casts mContext to BaseActivity; any other context then
            // throws ClassCastException, which the catch below turns into a toast and a flag
            // reset.
            showDialog(mContext, contextType);

            HashMap<String, String> param = new HashMap<>();

            // The request carries the stored user id, the room id and a client id built from two
            // stored values joined by "@@@".
            param.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            param.put("room_id", room_id);
            param.put("clientid", H_SharedPreferencesTools.getSignSP(mContext, "GroupId") + "@@@" + H_SharedPreferencesTools.getSignSP(mContext, "deviceToken"));
            //密码字段是否存在判断
            if (password != null) {
                // A null password omits this field entirely, while an empty string sends it empty.
                param.put("password", password);
            }

            // HttpEncrypt builds a multipart body from the parameters; enqueue sends it
            // asynchronously, so this method returns before any result arrives.
            MultipartBody body = HttpEncrypt.sendArgumentString(param, mContext);
            Api.getApiServiceTime().addChatUser(body).enqueue(new Callback<H_AddChatUserLnfo>() {
                @Override
                public void onResponse(Call<H_AddChatUserLnfo> call, Response<H_AddChatUserLnfo> response) {

                    // The reset is scheduled first, so the 500 ms window starts when the reply
                    // arrives, whatever the outcome.
                    recoverHttpStatus();

                    if (response.isSuccessful()) {
                        // The loading indicator is hidden before any status branch runs, including
                        // the listener call.
                        hideDialog(mContext, contextType);
                        H_AddChatUserLnfo info = response.body();
                        // The password that was sent is stored on the reply so listeners can copy
                        // it into the room info, which lets a later rejoin resend it.
                        info.password = password;

                        // Status "1" is the only one passed to the listener; for every other
                        // status the listener is never called.
                        if (info.status.equals("1")) {
                            listener.Complete(info);
                        } else {
                            //如果是当前房间
                            H_ChatRoomFloatView chatRoomFloatView = application.getChatRoomFloatView();
                            // When the refused room is the one the floating view currently holds,
                            // closeAgora is called on the application.
                            if (chatRoomFloatView != null && chatRoomFloatView.RoomInfo != null && chatRoomFloatView.RoomInfo.list.room_info.room_id.equals(room_id)) {
                                application.closeAgora();
                            }

                            // Status "3" asks for a password, and the error toast appears only if
                            // a non-empty password was already tried. Example: a first entry sends
                            // "", gets "3", shows no toast and opens the dialog; a wrong six-digit
                            // retry gets "3" again, shows the toast and opens the dialog again.
                            if (info.status.equals("3")) {//密码
                                if (password != null && !password.equals("")) {
                                    H_ToastUtil.show("密码错误");
                                }
                                showMimaDialog(mContext, contextType, room_id, openMaiF);
                            } else if (info.status.equals("5")) {//支付房间进入
                                // Status "5" opens the paid-room screen and passes the room id as
                                // the "room_id" extra.
                                Intent intent = new Intent(mContext, H_Activity_ChatRoom_Pay.class);
                                intent.putExtra("room_id", room_id);
                                mContext.startActivity(intent);
                            } else {
                                // Any other status shows the text supplied by the server.
                                H_ToastUtil.show(info.text);
                            }
                        }
                    } else {
                        hideDialog(mContext, contextType);
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_AddChatUserLnfo> call, Throwable t) {
                    recoverHttpStatus();
                    // Retrofit calls onFailure when the request cannot complete or the response
                    // cannot be processed, so the user sees a generic try-again message.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    hideDialog(mContext, contextType);
                }
            });
        } catch (Exception e) {
            // Reached only for exceptions before the request is queued, such as a failed cast in
            // showDialog; the flag is reset here because no callback will run.
            H_ToastUtil.show("进入聊天室异常");
            recoverHttpStatus();
        }
    }

    private static void recoverHttpStatus() {
        // new Handler() binds to the calling thread's Looper, so it needs a thread that has one;
        // the callers are the Retrofit callbacks, which Retrofit delivers on the Android main
        // thread, and the catch of joinChatRoom.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                isSendHttp = false;
            }
        };
        // Until this runs, the flag stays true, so a tap right after a reply still gets the wait
        // toast.
        handler.postDelayed(runnable, 500);//500毫秒后允许再次请求
    }

    private static void showMimaDialog(final Context mContext, final String contextType, final String room_id, final String openMaiF) {
        // Opens the password dialog over the current activity and retries the join with the typed
        // value, keeping contextType and openMaiF from the first attempt.
        showEditTextDialogApplication(new H_DialogListener() {
            @Override
            public void Listener(Dialog dialog, String inputStr) {
                // Only input of exactly six characters is sent. The dialog has already passed any
                // non-empty text and dismisses itself after this returns, so "1234" gives the
                // format toast and leaves no dialog open.
                if (inputStr != null && !inputStr.equals("") && inputStr.length() == 6) {
                    // The retry goes through joinChatRoom again, so another wrong password comes
                    // back here through status "3" and opens a new dialog.
                    joinChatRoom(mContext, contextType, room_id, openMaiF, inputStr, new H_ChatRoom_AddRoomListener() {
                        @Override
                        public void Complete(H_AddChatUserLnfo info) {
                            // Complete runs only for status "1", and joinChatRoom has already
                            // dereferenced info, so this null check always passes.
                            if (info != null) {
                                H_CalculateIndentPriceInfoChatRoomInfo RoomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

                                RoomInfo.list = info.result.list;
                                RoomInfo.is_join = info.result.is_join;
                                RoomInfo.is_collect = info.result.is_collect;
                                RoomInfo.title_purview_list = info.result.title_purview_list;
                                // openMaiF comes from the first attempt's argument, not from the
                                // reply.
                                RoomInfo.openMaiF = openMaiF;

                                RoomInfo.activity_list = info.result.activity_list;
                                RoomInfo.new_activity_list = info.result.new_activity_list;
                                RoomInfo.bottom_activity_list = info.result.bottom_activity_list;
                                RoomInfo.chat_pair_gift = info.result.chat_pair_gift;
                                RoomInfo.first_recharge = info.result.first_recharge;
                                RoomInfo.driver_info = info.result.driver_info;
                                RoomInfo.guild_info = info.result.guild_info;
                                RoomInfo.share_info = info.result.share_info;
                                RoomInfo.guard_info = info.result.guard_info;

                                RoomInfo.password = info.password;
                                RoomInfo.words_list = info.result.words_list;

                                RoomInfo.red_activity = info.result.red_activity;

                                RoomInfo.agora_rtm_token = info.result.agora_rtm_token;
                                RoomInfo.agora_token = info.result.agora_token;
                                InputActivity(mContext, RoomInfo);
                            }
                        }
                    });
                } else {
                    H_ToastUtil.show("密码格式有误");
                }
            }
        });
    }

    public static void InputActivity(Context mContext, final H_CalculateIndentPriceInfoChatRoomInfo RoomInfo) {
        // Takes the room info produced by any of the entry paths and opens the room screen with
        // it.
        MyApplication myApplication = (MyApplication) MyApplication.getContext();

        // closeAgora runs unless the room info marks a return from the floating view, in which
        // case the current session is kept.
        if (!RoomInfo.isFloatView) {
            myApplication.closeAgora();
        }
        try {
            // Any open room screen is finished first, so only the newly started one remains; a
            // failure here is logged and the launch still goes ahead.
            AppManager.getAppManager().finishActivity(H_Activity_ChatRoom.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // FLAG_ACTIVITY_NEW_TASK is required because mContext may be a non-Activity context such
        // as the application, which cannot start an activity without it; the room info travels as
        // the "roomInfo" extra.
        mContext.startActivity(new Intent(mContext, H_Activity_ChatRoom.class).putExtra("roomInfo", RoomInfo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 进入聊天室时显示加载框
     *
     * @param contextType 为"1"时显示加载框
     */
    public static void showDialog(Context mContext, String contextType) {
        // Any contextType other than "1" does nothing, which is what lets "0" callers pass a
        // non-activity context.
        if (contextType.equals("1")) {
            ((BaseActivity) mContext).showProgress();
        }
    }

    /**
     * Call it with the same contextType that was given to showDialog, so every indicator that was
     * shown is hidden again.
     */
    public static void hideDialog(Context mContext, String contextType) {
        if (contextType.equals("1")) {
            ((BaseActivity) mContext).hideProgress();
        }
    }

    /**
     * 设置房间改变的信息
     */
    public static void setChangeRoomInfo(H_Activity_ChatRoom activity_chat_room, H_AddChatUserLnfo info) {
        /**
         *  房间信息状态更新
         */
        activity_chat_room.RoomInfo.list.room_info = info.result.list.room_info;
        // These lines replace field references with the new server lists, so afterward the
        // activity's room info points at the reply's objects.
        activity_chat_room.RoomInfo.list.admin_list = info.result.list.admin_list;
        activity_chat_room.RoomInfo.list.delete_list = info.result.list.delete_list;
        activity_chat_room.RoomInfo.list.gag_list = info.result.list.gag_list;
        activity_chat_room.RoomInfo.list.rank_list = info.result.list.rank_list;
        activity_chat_room.RoomInfo.list.wait_list = info.result.list.wait_list;
        activity_chat_room.RoomInfo.list.stage_info = info.result.list.stage_info;

        // userlist is cleared and refilled instead of replaced, so anyone holding this list
        // instance sees the new members. Example: a list of 5 users and a reply with 3 leaves the
        // same object holding 3 entries.
        activity_chat_room.RoomInfo.list.userlist.clear();
        activity_chat_room.RoomInfo.list.userlist.addAll(info.result.list.userlist);
    }

    /**
     * 设置表情显示图片
     */
    public static void setFaceImageView(Context mContext, ImageView v, String faceId) {
        // Ids "1" through "13" each select one face drawable; any other id leaves the image view
        // unchanged.
        if (faceId.equals("1")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing1_1_h, v);
        } else if (faceId.equals("2")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing2_1_h, v);
        } else if (faceId.equals("3")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing3_1_h, v);
        } else if (faceId.equals("4")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing4_1_h, v);
        } else if (faceId.equals("5")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_biaoqing5_1, v);
        } else if (faceId.equals("6")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_biaoqing6_1, v);
        } else if (faceId.equals("7")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_biaoqing7_1, v);
        } else if (faceId.equals("8")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_biaoqing8_1, v);
        } else if (faceId.equals("9")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_biaoqing9_1, v);
        } else if (faceId.equals("10")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing10_1_h, v);
        } else if (faceId.equals("11")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing11_1_h, v);
        } else if (faceId.equals("12")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.biaoqing12_1_h, v);
        } else if (faceId.equals("13")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_face_baodeng_1, v);
        }
    }

    /**
     * 将最近checkCount条表情消息(可按用户过滤)标记为已选中并刷新
     */
    public static void setMsgFaceShow(H_ChatRoomMsgTools mChatRoomMsgTools, H_Activity_ChatRoom activity_chat_room, int checkCount, String userId) {
        // Marks face messages as selected and notifies the adapter for each changed position. With
        // a userId, only that user's face messages are marked; with null, every face message in
        // range is marked.
        if (mChatRoomMsgTools != null && mChatRoomMsgTools.adapter != null) {
            List<H_MessageBean> mList = activity_chat_room.application.getMsgAgoraBiz().messageBeanList;
            // Walks back from the newest message. With 10 messages and checkCount 3, it checks
            // indices 9, 8 and 7. If the list is no longer than checkCount, every message is
            // checked.
            if (mList != null && mList.size() > checkCount) {
                for (int i = 0; i < checkCount; i++) {//显示状态
                    if (userId != null) {
                        // Positions passed to notifyItemChanged are indices into messageBeanList,
                        // so the adapter's item order must match that list.
                        if (mList.get(mList.size() - i - 1).chartype.equals("chatroomFace") && mList.get(mList.size() - i - 1).chatroomFace != null && mList.get(mList.size() - i - 1).userinfo.user_id.equals(userId)) {
                            mList.get(mList.size() - i - 1).chatroomFace.isSelect = true;
                            mChatRoomMsgTools.adapter.notifyItemChanged(mList.size() - i - 1);
                        }
                    } else {
                        if (mList.get(mList.size() - i - 1).chartype.equals("chatroomFace") && mList.get(mList.size() - i - 1).chatroomFace != null) {
                            mList.get(mList.size() - i - 1).chatroomFace.isSelect = true;
                            mChatRoomMsgTools.adapter.notifyItemChanged(mList.size() - i - 1);
                        }
                    }
                }
            } else {
                for (int i = 0; i < mList.size(); i++) {//显示状态
                    if (userId != null) {
                        if (mList.get(i).chartype.equals("chatroomFace") && mList.get(i).chatroomFace != null && mList.get(i).userinfo.user_id.equals(userId)) {
                            mList.get(i).chatroomFace.isSelect = true;
                            mChatRoomMsgTools.adapter.notifyItemChanged(i);
                        }
                    } else {
                        if (mList.get(i).chartype.equals("chatroomFace") && mList.get(i).chatroomFace != null) {
                            mList.get(i).chatroomFace.isSelect = true;
                            mChatRoomMsgTools.adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 爆灯麦序信息刷新
     */
    public static void  msgZhaDanMaiXuRefresh(H_ChatRoomMsgTools mChatRoomMsgTools, H_Activity_ChatRoom activity_chat_room) {

        // Marks every face message among the newest entries of the application's message store as
        // selected, the same store that setMsgFaceShow reads.
        try {
            if (mChatRoomMsgTools != null && mChatRoomMsgTools.adapter != null) {
                List<H_MessageBean> mList = activity_chat_room.application.getMsgAgoraBiz().messageBeanList;
                int checkCount = 60;
                // Example: 100 messages give checkCount 60 (indices 99 down to 40), 45 give 45, 61
                // give 61, and 62 or more give 60. For a null or empty list the first access
                // throws, the catch logs it, and no message changes.
                if (mList != null && mList.size() > 0 && mList.size() < 62) {
                    checkCount = mList.size();
                }
                for (int i = 0; i < checkCount; i++) {//显示状态
                    if (mList.get(mList.size() - i - 1).chartype.equals("chatroomFace") && mList.get(mList.size() - i - 1).chatroomFace != null) {
                        mList.get(mList.size() - i - 1).chatroomFace.isSelect = true;
                        mChatRoomMsgTools.adapter.notifyItemChanged(mList.size() - i - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否绑定电话弹窗
     */
    public static boolean IsBindingPhonePop(H_Activity_ChatRoom activity_chat_room) {
        // Always returns true; the activity argument is never read.
        return true;
    }

    /**
     * 弹出6位数字密码输入框
     */
    public static void showEditTextDialogApplication(final H_DialogListener listener) {
        // Builds the dialog on whatever activity AppManager reports as current, so code without
        // its own activity, such as the password retry in joinChatRoom, can show it.
        View view = View.inflate(AppManager.getAppManager().currentActivity(), R.layout.h_dialog_type0, null);
        final Dialog dialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.dialogstyle);
        // Touching outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RelativeLayout rl_cancel = dialog.findViewById(R.id.rl_cancel);
        final EditText et_context = dialog.findViewById(R.id.et_context);
        TextView tvTrue = dialog.findViewById(R.id.tvTrue);

        // A numeric input type plus a six-character length filter limit the entry to at most six
        // digits.
        et_context.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_context.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        try {
            // show throws BadTokenException when the current activity's window is no longer valid;
            // the dialog is then dismissed, and the click handlers below are attached but never
            // fire.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input keeps the dialog open and shows a hint; any non-empty input, even
                // fewer than six digits, goes to the listener, and the dialog closes after the
                // listener returns.
                if (!et_context.getText().toString().equals("")) {
                    if (null != listener) {
                        listener.Listener(dialog, et_context.getText().toString());
                    }
                    dialog.dismiss();
                } else {
                    H_ToastUtil.show("请输入6位数字访问密码~");
                }
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling the listener, so no join retry is made.
                dialog.dismiss();
            }
        });
    }
}
