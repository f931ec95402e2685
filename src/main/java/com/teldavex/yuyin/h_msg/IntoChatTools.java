/*
 * Opens the one-to-one chat screen for a given peer, but only after three checks in order. The
 * app-wide isLoginMsg flag must be set, the peer id must be non-null, and the network must be
 * connected. A failed login or network check shows a toast, while a null id does nothing at all.
 * The two overloads differ only in the extra isRoom value.
 */
package com.teldavex.yuyin.h_msg;

import android.content.Context;
import android.content.Intent;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.tencent.imsdk.TIMConversationType;

public class IntoChatTools {

    /**
     * Starts H_Activity_Chat with the extras identify, type (always C2C) and showType. No
     * FLAG_ACTIVITY_NEW_TASK is added, unlike the dialog launch in MsgInit, so context should be
     * one that can start an activity directly.
     */
    public static void goChat(Context context, String identify, String showType) {
        if (((MyApplication) MyApplication.getContext()).isLoginMsg) {
            if (identify != null) {
                if (H_Check.isNetworkConnected(context)) {
                    Intent intent = new Intent(context, H_Activity_Chat.class);
                    intent.putExtra("identify", identify);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("showType", showType);
                    context.startActivity(intent);
                } else {
                    H_ToastUtil.show("请检查网络");
                }
            }
        } else {
            H_ToastUtil.show("登录聊天服务器失败，请重新登录在试试");
        }
    }

    /**
     * Same checks and extras as the three-argument overload, plus isRoom. A null isRoom is still
     * put into the intent as an extra.
     */
    public static void goChat(Context context, String identify, String showType, String isRoom) {
        if (((MyApplication) MyApplication.getContext()).isLoginMsg) {
            if (identify != null) {
                if (H_Check.isNetworkConnected(context)) {
                    Intent intent = new Intent(context, H_Activity_Chat.class);
                    intent.putExtra("identify", identify);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("showType", showType);
                    intent.putExtra("isRoom", isRoom);
                    context.startActivity(intent);
                } else {
                    H_ToastUtil.show("请检查网络");
                }
            }
        } else {
            H_ToastUtil.show("登录聊天服务器失败，请重新登录在试试");
        }
    }

}
