/*
 * Wraps the chat room's server requests as static helpers. Each one builds a map of string form
 * fields, turns it into a request body with HttpEncrypt.sendArgumentString, and enqueues the
 * matching ApiService call through Retrofit, so no method blocks and the outcome arrives later
 * through a one-method callback interface. Every method except intChatRoom first checks
 * connectivity with H_Check; when offline it passes null to the callback (false for
 * roomShareRecord) and then shows a toast. Replies are judged by their status field. Most requests
 * read the signed-in user's id from the "sp_userinfo" preferences, and sendGift can also open
 * dialogs that lead to a recharge page or an identity check.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.Context;
import android.content.Intent;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_ExpressionInfo;
import com.teldavex.yuyin.h_entity.H_GetSendGiftData;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_entity.H_announceResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_AuditWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_CancelChat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_ClearOneCharm;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_Collect;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_Expression;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_GoWheat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_LockPosition;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_MovePosition;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_PresideWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_RoomShareRecord;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_announce;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_announceResult;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_chatMute;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_choseHeart;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_clearResult;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_delWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_delusers;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_getGiftData;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_holdWheat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_intRoom;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_joinGuild;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_leaveChat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_sendGift;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_startChose;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields and only static methods, so callers use it without an instance. Each call builds
 * its own map and callback, so several requests can be in flight at once without sharing anything
 * here.
 */
public class H_ChatRoomHttp {
    /**
     * 上麦
     *
     * @param context
     * @param roomId
     * @param position
     * @param type
     * @param complete
     */
    public static void goWheat(H_Activity_ChatRoom context, String roomId, String position, String type, H_ChatRoom_GoWheat complete) {
        // The service is fetched before the connectivity check, so it is obtained even on the
        // offline path, where no request is made.
        ApiService service = Api.getApiService();
        // When offline, complete receives null before the toast is shown, so a caller reacting to
        // null runs first; the method then returns without building or sending anything.
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // The form carries the room id, the signed-in user's id read from "sp_userinfo" under
        // "user_id", and the caller's position and type strings, all sent unchanged.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("position", position);
        requestMap.put("type", type);
        // enqueue runs the call asynchronously, so goWheat returns before anything is known; the
        // result reaches complete only from onResponse or onFailure below.
        service.gowheat(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                // onResponse has three outcomes: HTTP success with status "1" passes the
                // H_ResultInfo body; HTTP success with any other status toasts the server text and
                // passes null; a non-2xx response passes null and shows the generic server toast.
                if (response.isSuccessful()) {
                    // status is compared as a string with equals, so only the exact text "1"
                    // succeeds; a reply such as "01" or " 1" takes the failure branch.
                    if (response.body().status.equals("1")) {
                        // The reads in this block touch context.RoomInfo, which is why this method
                        // needs the chat room activity rather than a plain Context.
                        try {
                            // Appending "" yields a String whatever the field's type; if room_name
                            // is null the result is the text "null" rather than an exception.
                            String roomname = context.RoomInfo.list.room_info.room_name + "";
                            String id = context.RoomInfo.list.room_info.room_id + "";
                            String theme = "";
                            // theme stays empty unless giveUserinfo exists and its theme is
                            // non-null and not empty; category below follows the same three
                            // checks.
                            if (context.RoomInfo.giveUserinfo != null && context.RoomInfo.giveUserinfo.theme != null && !context.RoomInfo.giveUserinfo.theme.equals("")) {
                                theme = context.RoomInfo.giveUserinfo.theme + "";
                            }
                            String category = "";
                            if (context.RoomInfo.giveUserinfo != null && context.RoomInfo.giveUserinfo.category != null && !context.RoomInfo.giveUserinfo.category.equals("")) {
                                category = context.RoomInfo.giveUserinfo.category + "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // cancel runs after complete on every path through this onResponse, once the
                // response has already been handled.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                // A transport failure, where no HTTP response arrived, is reported like a server
                // error: null to complete, then the generic toast.
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 群主等待
     *
     * @param context
     * @param roomId
     * @param complete
     */
    public static void presideWait(H_Activity_ChatRoom context, String roomId, H_ChatRoom_PresideWait complete) {
        // Same flow as goWheat, including the offline check that passes null before toasting.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // Only room_id and the signed-in user's id are sent; there is no position or type field.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        // Posts to service.presideWait with the same H_ResultInfo handling as goWheat, including
        // the RoomInfo reads whose exceptions are caught, so context must again be the chat room
        // activity.
        service.presideWait(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        try {
                            // As in goWheat, a null room_name or room_id becomes the text "null",
                            // and a null RoomInfo chain lands in the catch below instead of
                            // stopping the callback.
                            String roomname = context.RoomInfo.list.room_info.room_name + "";
                            String id = context.RoomInfo.list.room_info.room_id + "";
                            String theme = "";
                            if (context.RoomInfo.giveUserinfo != null && context.RoomInfo.giveUserinfo.theme != null && !context.RoomInfo.giveUserinfo.theme.equals("")) {
                                theme = context.RoomInfo.giveUserinfo.theme + "";
                            }
                            String category = "";
                            if (context.RoomInfo.giveUserinfo != null && context.RoomInfo.giveUserinfo.category != null && !context.RoomInfo.giveUserinfo.category.equals("")) {
                                category = context.RoomInfo.giveUserinfo.category + "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // cancel is reached on every branch of onResponse, after complete has been called.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 锁/ 解锁麦位
     *
     * @param context
     * @param roomId
     * @param position
     * @param type
     * @param complete
     */
    public static void lockPosition(Context context, String roomId, String position, String type, H_ChatRoom_LockPosition complete) {
        // Accepts any Context because, unlike goWheat, it never touches RoomInfo.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // The type value is forwarded without any check, so whatever string the caller passes
        // decides the action requested; position names the seat.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("position", position);
        requestMap.put("type", type);
        // On status "1" the H_ResultInfo body goes straight to complete; other statuses toast the
        // server text and pass null.
        service.lockPosition(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 切换麦位
     *
     * @param context
     * @param roomId
     * @param position
     * @param complete
     */
    public static void movePosition(Context context, String roomId, String position, H_ChatRoom_MovePosition complete) {
        // Follows the shared pattern: offline gives null and a toast, with no request sent.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // Only the destination position is sent with the room and the signed-in user; there is no
        // field for the seat being left.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("position", position);
        // Posted to service.movePosition; complete gets the body only for status "1", and null for
        // every other outcome.
        service.movePosition(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 禁言
     *
     * @param context
     * @param roomId
     * @param memberId
     * @param type
     * @param complete
     */
    public static void chatMute(Context context, String roomId, String memberId, String type, H_ChatRoom_chatMute complete) {
        // Same offline handling as the other helpers, null first and then the toast.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // user_id is the signed-in operator from preferences, while member_id and type come from
        // the caller unchanged.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("member_id", memberId);//在麦下位置传的是用户id
        requestMap.put("type", type);
        // Posted to service.chatMute; a non-"1" status shows the server's own text rather than a
        // fixed message.
        service.chatMute(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 踢出候麦区
     *
     * @param context
     * @param roomId
     * @param me_id
     * @param complete
     */
    public static void delWait(Context context, String roomId, String me_id, H_ChatRoom_delWait complete) {
        // Same offline short-circuit as the rest: null to complete, toast, return.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // member_id carries the me_id argument and is separate from user_id, which stays the
        // signed-in user read from preferences.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("member_id", me_id);
        // Posted to service.delWait; the body reaches complete only on status "1".
        service.delWait(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 踢出房间
     *
     * @param context
     * @param roomId
     * @param me_id
     * @param complete
     */
    public static void delusers(Context context, String roomId, String me_id, H_ChatRoom_delusers complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // Same three fields as delWait; the two methods differ only in the endpoint they call.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("member_id", me_id);
        // Posted to service.delusers with identical response handling: body on "1", server text
        // toast and null otherwise.
        service.delusers(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 离开房间
     *
     * @param context
     * @param roomId
     * @param complete
     */
    public static void leaveChat(Context context, String roomId, H_ChatRoom_leaveChat complete) {
        // The connectivity check runs first here too, so leaving while offline sends nothing and
        // reports null.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // Sends only the room and the signed-in user's id.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        // complete gets a non-null body only for status "1"; offline, non-"1" statuses, HTTP
        // errors and transport failures all give null.
        service.leaveChat(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 送礼
     */
    public static void sendGift(BaseActivity context, String roomId, H_SendGiftInfo sendGiftInfo, String position, String singerid, String video_id, H_ChatRoom_sendGift complete) {
        // Takes a BaseActivity because the failure branches below start activities and build
        // dialogs with it.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }

        // gift_id, num and gift_cat come from sendGiftInfo; the position argument is sent as
        // seller_ids and singerid as record_id, and video_id is put into the map unchanged, null
        // included.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("gift_id", sendGiftInfo.giftId);
        requestMap.put("num", sendGiftInfo.num);
        requestMap.put("seller_ids", position);
        requestMap.put("record_id", singerid);
        requestMap.put("video_id", video_id);
        requestMap.put("gift_cat", sendGiftInfo.gift_cat);
        // Replies parse as H_SendGiftBean, and onResponse separates four cases: status "1", "2",
        // "-1" and anything else.
        service.sendGift(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_SendGiftBean>() {
            @Override
            public void onResponse(Call<H_SendGiftBean> call, Response<H_SendGiftBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // On status "1" the whole H_SendGiftBean goes to complete and no toast is
                        // shown.
                        complete.Complete(response.body());
                    } else if (response.body().status.equals("2")) {
                        // For status "2", complete receives null before any dialog is built, so
                        // the caller learns of the failure whether or not a dialog follows.
                        complete.Complete(null);
                        // The dialog is built only when H_Check.isFastClick() returns true;
                        // otherwise onResponse returns here, which also skips the call.cancel() at
                        // its end.
                        if (!H_Check.isFastClick()) {
                            return;
                        }
                        // The message is picked from giftType: "1" gives the first text, "2" the
                        // second, and any other value, not only "3", falls through to the third.
                        new H_MyDialog(context, null, sendGiftInfo.giftType.equals("1") ? "您的钻石余额不足" : (sendGiftInfo.giftType.equals("2") ? "您的金币余额不足" : "您的背包余额不足"), "取消", "充值", new H_MyDialogListener() {
                            @Override
                            public void onClick(int position) {
                                // Inside onClick, position is the dialog's int argument and
                                // shadows sendGift's position string; only the value 1 acts.
                                if (position == 1) {
                                    // The action follows giftType again: "1" opens
                                    // H_Activity_My_ZuanShi with a "gio_type" extra; for other
                                    // values see the branches below.
                                    if (sendGiftInfo.giftType.equals("1")) {
                                        context.startActivity(new Intent(context, H_Activity_My_ZuanShi.class).putExtra("gio_type", "礼物界面驱动"));
                                    } else if (sendGiftInfo.giftType.equals("2")) {
                                        // For giftType "2", shop_url is read from preferences when
                                        // the button is pressed, not when the gift was sent, and
                                        // is opened with H_SetEncrypt.setH5Page and the flag "0".
                                        String shop_url = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "shop_url");
                                        H_SetEncrypt.setH5Page(context, shop_url, "0");
                                    } else if (sendGiftInfo.giftType.equals("3")) {
                                        // For giftType "3" only a toast is shown; any other
                                        // giftType value reaches no branch, so the click does
                                        // nothing although the third message was displayed.
                                        H_ToastUtil.show("暂时不能获得该礼物");
                                    }

                                }
                            }
                        });
                    } else if (response.body().status.equals("-1")) {
                        // Status "-1" follows the same order as "2": null to complete first, then
                        // a dialog gated by isFastClick, whose early return also skips
                        // call.cancel().
                        complete.Complete(null);
                        if (!H_Check.isFastClick()) {
                            return;
                        }
                        new H_MyDialog(context, null, "为了保障你的资金安全，请先进行实人认证", "取消", "确定", new H_MyDialogListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 1) {
                                    // With position 1 from the dialog, this calls
                                    // H_IdentificationTools.sendSMHttp with the activity and a
                                    // null second argument.
                                    H_IdentificationTools.sendSMHttp(context, null);
                                }
                            }
                        });
                    } else {
                        // Any status other than "1", "2" and "-1" toasts the server text and
                        // passes null.
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_SendGiftBean> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 获取送礼数据
     *
     * @param context
     * @param giftId
     * @param me_id
     * @param complete
     */
    public static void getGiftData(Context context, String giftId, String me_id, H_ChatRoom_getGiftData complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // No room_id is sent; the me_id argument goes out as user_ids next to the signed-in user's
        // id and the gift id.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("gift_id", giftId);
        requestMap.put("user_ids", me_id);
        // Posted through service.getMyDiamond and parsed as H_GetSendGiftData.
        service.getMyDiamond(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_GetSendGiftData>() {
            @Override
            public void onResponse(Call<H_GetSendGiftData> call, Response<H_GetSendGiftData> response) {
                if (response.isSuccessful()) {
                    // Both "1" and "-1" count as success and pass the body on without a toast, so
                    // the caller must read status to tell them apart; for example a "-1" reply
                    // reaches complete just like a "1".
                    if (response.body().status.equals("1") || response.body().status.equals("-1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_GetSendGiftData> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 候麦区抱麦操作
     *
     * @param context
     * @param roomId
     * @param me_id
     * @param position
     * @param complete
     */
    public static void holdWheat(Context context, String roomId, String me_id, String position, H_ChatRoom_holdWheat complete) {
        // Same offline short-circuit: null, toast, return.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // member_id carries me_id and position the target seat, alongside the room and the
        // signed-in operator's id.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("member_id", me_id);
        requestMap.put("position", position);
        // Posted to service.getChatHoldWheat and answered as H_PublicInfo; the whole body goes to
        // complete on status "1".
        service.getChatHoldWheat(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 获取表情包
     *
     * @param context
     * @param complete
     */
    public static void getExpression(Context context, H_ChatRoom_Expression complete) {
        // The connectivity check is the only precondition; no ids are required.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // The map stays empty, so no user or room field is sent from here; the body is still built
        // by sendArgumentString.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // A status "1" passes the H_ExpressionInfo body; anything else gives null, with the server
        // text toasted for non-"1" statuses.
        service.expression(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ExpressionInfo>() {
            @Override
            public void onResponse(Call<H_ExpressionInfo> call, Response<H_ExpressionInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ExpressionInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 收藏房间
     *
     * @param context
     * @param room_id
     * @param type
     * @param complete
     */
    public static void collectRoom(Context context, String room_id, String type, H_ChatRoom_Collect complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // The type argument is forwarded unchanged alongside user and room.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", room_id);
        requestMap.put("type", type);
        service.collectRoom(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // The server text is toasted on every HTTP-successful reply before status is
                    // checked, so success messages show too; complete then gets the string "1" on
                    // success or null otherwise, with no second toast.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body().status);
                    } else {
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 加入公会
     *
     * @param context
     * @param guild_id
     * @param complete
     */
    public static void joinGuild(Context context, String guild_id, H_ChatRoom_joinGuild complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // Only user_id and guild_id are sent; the request names no room.
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("guild_id", guild_id);
        service.joinGuild(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // As in collectRoom, the server text is shown whatever the status, and
                    // complete receives the status string "1" or null.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body().status);
                    } else {
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }


    /**
     * 候麦区申请上麦
     *
     * @param context
     * @param roomId
     * @param me_id
     * @param complete
     */
    public static void auditWait(Context context, String roomId, String me_id, String apply, H_ChatRoom_AuditWait complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }

        // user_id here is the me_id argument, not the preference value, so the caller decides
        // which id is sent; apply is sent as type.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", me_id);
        requestMap.put("type", apply);
        // Posted to service.auditWait with the usual H_ResultInfo handling: body on "1", otherwise
        // toast and null.
        service.auditWait(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }


    /**
     * 候麦区取消申请麦上操作
     *
     * @param context
     * @param roomId
     * @param me_id
     * @param complete
     */
    public static void cancelChat(Context context, String roomId, String me_id, String down, H_ChatRoom_CancelChat complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }

        // As in auditWait, user_id is the caller's me_id and the down argument becomes type; only
        // the endpoint differs.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", me_id);
        requestMap.put("type", down);
        // Posted to service.cancelChat; the reply is handled exactly as in auditWait.
        service.cancelChat(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }


    /**
     * roomShareRecord
     *
     * @param context
     * @param roomId
     * @param me_id
     * @param complete
     */
    public static void roomShareRecord(Context context, String roomId, String me_id, H_ChatRoom_RoomShareRecord complete) {
        // This callback takes a boolean, so every failure path, including this offline one,
        // reports false instead of null.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(false);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }

        // As in auditWait, user_id comes from the me_id argument rather than from preferences.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", me_id);
        // The coordinates come from getSignSP under "gd_longitude" and "gd_latitude", not from the
        // "sp_userinfo" store.
        String lon = H_SharedPreferencesTools.getSignSP(context, "gd_longitude");
        String lat = H_SharedPreferencesTools.getSignSP(context, "gd_latitude");
        // An empty stored value is replaced by "0", so a device with no saved location sends
        // longitude "0" and latitude "0"; each is checked on its own, so one can be "0" while the
        // other is a real value.
        if (lon.equals("")) {
            lon = "0";
        }
        if (lat.equals("")) {
            lat = "0";
        }
        requestMap.put("longitude", lon);
        requestMap.put("latitude", lat);
        service.roomShareRecord(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // The server text is toasted on any HTTP success; complete then gets true only
                    // for status "1" and false for any other status.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        complete.Complete(true);
                    } else {
                        complete.Complete(false);
                    }
                } else {
                    complete.Complete(false);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(false);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }


    /**
     * 竞选
     *
     * @param context
     * @param room_id
     */
    public static void startChose(Context context, String room_id, H_ChatRoom_startChose complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // Only the signed-in user and the room are sent.
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", room_id);
        service.startChose(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // On "1" complete receives the status string rather than the body, so a
                        // non-null argument simply means success.
                        complete.Complete(response.body().status);
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }


    /**
     * 查看选票
     *
     * @param context
     * @param room_id
     */
    public static void announceResult(Context context, String room_id, H_ChatRoom_announceResult complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", room_id);
        // Parsed as H_announceResultInfo, which exposes its fields through getters instead of the
        // public fields used elsewhere.
        service.announceResult(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_announceResultInfo>() {
            @Override
            public void onResponse(Call<H_announceResultInfo> call, Response<H_announceResultInfo> response) {
                if (response.isSuccessful()) {
                    // Status is read with getStatus() and compared as a number, unlike the string
                    // comparisons in the other methods; on 1 the callback gets getResult(), not
                    // the whole body.
                    if (response.body().getStatus() == 1) {
                        complete.Complete(response.body().getResult());
                    } else {
                        // The server text is prefixed with a run of spaces before being toasted.
                        H_ToastUtil.show("          " + response.body().getText());
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_announceResultInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }

    /**
     * 清空选票
     *
     * @param context
     * @param room_id
     */
    public static void clearResult(Context context, String room_id, H_ChatRoom_clearResult complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", room_id);
        // Same request shape as startChose and announceResult, user and room only, posted to
        // service.clearResult; success hands back the status string "1".
        service.clearResult(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body().status);
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }

    /**
     * 投票
     *
     * @param context
     * @param room_id
     */
    public static void choseHeart(Context context, String room_id, String chose_position, H_ChatRoom_choseHeart complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", room_id);
        // chose_position is added unchecked next to the user and room fields.
        requestMap.put("chose_position", chose_position);
        service.choseHeart(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // A status "1" passes the string "1" to complete; any other status toasts the
                    // server text and passes null.
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body().status);
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }

    /**
     * 设置公告
     *
     * @param context
     * @param room_id
     */
    public static void announce(Context context, String room_id, String id, H_ChatRoom_announce complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }

        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", room_id);
        // The id argument is sent as its own field beside room_id; neither is checked for null or
        // empty before sending.
        requestMap.put("id", id);
        service.announce(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // Success again yields only the status string, so the caller gets no data
                        // back from the reply.
                        complete.Complete(response.body().status);
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }

    /**
     * 清除指定成员的魅力值
     *
     * @param context
     * @param memberId
     */
    public static void clearOneCharm(Context context, String roomId, String memberId, H_ChatRoom_ClearOneCharm complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("room_id", roomId);
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        // The memberId argument is sent as member_id.
        requestMap.put("member_id", memberId);
        service.clearOneCharm(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // On success a fixed local toast is shown before complete receives the
                        // body; the server's text is shown only for a non-"1" status.
                        H_ToastUtil.show("魅力值已清空");
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 开启关闭礼物特效
     *
     * @param context
     */
    public static void openCloseTeXiao(Context context, String show_gift_effects, H_ChatRoom_ClearOneCharm complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // Only the user and show_gift_effects are sent, so the request names no room.
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("show_gift_effects", show_gift_effects);
        // Posts to service.closeEffects and reuses the H_ChatRoom_ClearOneCharm callback type;
        // success passes the H_PublicInfo body.
        service.closeEffects(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 开启关闭魅力值
     *
     * @param context
     * @param show_charm
     * @param complete
     */
    public static void openCloseCharm(Context context, String show_charm, String roomId, H_ChatRoom_ClearOneCharm complete) {
        // Offline handling matches the other helpers.
        ApiService service = Api.getApiService();
        if (!H_Check.isNetworkConnected(context)) {
            complete.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return;
        }
        // Unlike openCloseTeXiao, this request includes room_id along with show_charm.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        requestMap.put("room_id", roomId);
        requestMap.put("show_charm", show_charm);
        // Posted to service.clearCharm, and it also reports through an H_ChatRoom_ClearOneCharm
        // callback with the body on "1".
        service.clearCharm(HttpEncrypt.sendArgumentString(requestMap, context)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body());
                    } else {
                        H_ToastUtil.show(response.body().text);
                        complete.Complete(null);
                    }
                } else {
                    complete.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                complete.Complete(null);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }


    /**
     * Joins the room with no connectivity check and no toasts, and it uses Api.getApiServiceTime()
     * instead of the service the other helpers fetch.
     */
    public static void intChatRoom(Context context, String roomId, String password, H_ChatRoom_intRoom complete) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        hashMap.put("room_id", roomId);
        // clientid joins two getSignSP values with "@@@" between them: a GroupId of "g1" and a
        // deviceToken of "t9" send "g1@@@t9".
        hashMap.put("clientid", H_SharedPreferencesTools.getSignSP(context, "GroupId") + "@@@" + H_SharedPreferencesTools.getSignSP(context, "deviceToken"));
        // A null password leaves the field out of the form; any non-null value is sent as given.
        if (password != null) {
            hashMap.put("password", password);
        }
        // The map becomes a MultipartBody through HttpEncrypt.sendArgumentString, the same helper
        // the other methods pass their maps to.
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, context);
        Api.getApiServiceTime().addChatUser(body).enqueue(new Callback<H_AddChatUserLnfo>() {
            @Override
            public void onResponse(Call<H_AddChatUserLnfo> call, Response<H_AddChatUserLnfo> response) {
                // complete is called only when the HTTP call succeeds with status "1", and then
                // with result rather than the whole body; for any other reply the callback is
                // never invoked.
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        complete.Complete(response.body().result);
                    }
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_AddChatUserLnfo> call, Throwable t) {
                // A transport failure only cancels the call, with no toast and no call to
                // complete, so a caller waiting on the callback hears nothing.
                call.cancel();
            }
        });
    }
}
