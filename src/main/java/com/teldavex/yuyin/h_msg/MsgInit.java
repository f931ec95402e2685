/*
 * Sets up the Tencent IM SDK in a fixed order. It first builds the SDK config with log printing
 * and initialises TIMManager. It then builds the user config with user-status and connection
 * listeners, and wraps that config with read receipts and a revoke listener. MessageEvent adds its
 * part next, and the result is installed. Offline push notifications are hooked up last, and only
 * in the main process. MsgLogin.loginMsg calls TIMManager.login, which needs this initialisation
 * done beforehand.
 */
package com.teldavex.yuyin.h_msg;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_msg.h_presentation.event.MessageEvent;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

public class MsgInit {

    public void initMsg(final Context context) {
        /**
         * 初始化 SDK 基本配置*/
        TIMSdkConfig config = new TIMSdkConfig(1400377317);
        // Logs are written to a folder under external storage, so writing them depends on that
        // storage being available.
        config.enableLogPrint(true)
                .setLogLevel(3) //设置日志等级
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");// 设置日志存储路径
        //初始化 SDK
        TIMManager.getInstance().init(context, config);
        /*** 用户配置*/
        TIMUserConfig userConfig = new TIMUserConfig()
                //设置用户状态变更事件监听器
                .setUserStatusListener(new TIMUserStatusListener() {
                    /**
                     * 踢下线通知*/
                    @Override
                    public void onForceOffline() {
                        // FLAG_ACTIVITY_NEW_TASK is needed because context may be the application
                        // context rather than an activity. The type extra tells the dialog screen
                        // which variant to show.
                        Intent intent = new Intent(context, H_Activity_Dialog.class);
                        intent.putExtra("type", "loginAbnormalDialog");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onUserSigExpired() {
                        ((MyApplication)MyApplication.getContext()).isLoginMsg=false;
                        H_ToastUtil.show("云通信登录票据过期，请重新登录");
                    }
                })
                //设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
                    // Connection events are only logged. Nothing here retries a connection or
                    // changes isLoginMsg.
                    @Override
                    public void onConnected() {
                        Log.d("im", "onConnected: ");
                    }

                    @Override
                    public void onDisconnected(int i, String s) {
                        Log.d("im", "onDisconnected: ");
                    }

                    @Override
                    public void onWifiNeedAuth(String s) {
                        Log.d("im", "onWifiNeedAuth: ");
                    }
                });

        // Wraps userConfig so the message extensions sit on top of the status and connection
        // listeners set above.
        TIMUserConfigMsgExt msgConfig =
                new TIMUserConfigMsgExt(userConfig)
                        //设置已读回执
                        .enableReadReceipt(true)
                        //设置消息撤回
                        .setMessageRevokedListener(new TIMMessageRevokedListener() {
                            @Override
                            public void onMessageRevoked(TIMMessageLocator timMessageLocator) {
                                //消息被撤回
                            }
                        });
        // MessageEvent receives msgConfig rather than userConfig, which keeps the read-receipt and
        // revoke settings. The config it returns is the one actually installed on TIMManager.
        TIMUserConfig eventConfig = MessageEvent.getInstance().init(msgConfig);
        /**把配置好的 config 传递给 TIMManager*/
        TIMManager.getInstance().setUserConfig(eventConfig);
        setOffLineMsgPush(context);
    }

    private void setOffLineMsgPush(final Context context) {
        // Other processes of the app skip this step, so only the main process turns offline pushes
        // into notifications.
        if (MsfSdkUtils.isMainProcess(context)) {
            Log.d("MyApplication", "main process");
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification)
                {
                    Log.d("MyApplication", "recv offline push");
                    // doNotify shows a system notification, using the round launcher icon as its
                    // small icon.
                    notification.doNotify(context, R.mipmap.ic_launcher_round);
                }
            });
        }
    }
}
