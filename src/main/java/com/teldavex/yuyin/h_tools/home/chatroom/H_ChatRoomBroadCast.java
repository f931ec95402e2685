/*
 * Registers two broadcast receivers on the chat room activity and relays their events back to it.
 * One listens for system-dialog-close broadcasts and calls startFloatingWindow when the "reason"
 * extra is the home key. The other is a NetBroadcastReceiver for connectivity changes; it shows a
 * toast on a drop and calls reNetworkConnected on the first reconnect after a drop. The
 * constructor registers both receivers, and closeReceiver must be called later with the same
 * activity to unregister them.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.teldavex.yuyin.h_common.h_element.NetBroadcastReceiver;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

//设置广播接收器，检测home键
public class H_ChatRoomBroadCast {
    /**
     * The one activity that registers, receives callbacks and later unregisters;
     * unregisterReceiver only matches receivers registered on this same instance.
     */
    private final H_Activity_ChatRoom mContext;
    private NetBroadcastReceiver netBroadcastReceiver;


    /**
     * 网络是否断开 连接 记录值
     */
    private boolean isNetOff = false;

    /**
     * When the activity is null, the home key receiver is skipped, but registerNetReceiver still
     * creates the network receiver and sets its listener.
     */
    public H_ChatRoomBroadCast(H_Activity_ChatRoom context) {
        this.mContext = context;
        if (mContext != null) {
            mContext.registerReceiver(mHomeKeyEventReceiver,
                    new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        //网络监听
        registerNetReceiver();
    }

    private void registerNetReceiver() {
        //定义意图过滤器
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播接收
        netBroadcastReceiver = new NetBroadcastReceiver();
        if (mContext != null) {
            mContext.registerReceiver(netBroadcastReceiver, intentFilter);
        }
        // The listener is set after registration and keeps isNetOff as its only state across
        // callbacks.
        netBroadcastReceiver.setNetContentListener(new NetBroadcastReceiver.NetContentListener() {
            @Override
            public void netContent(boolean isConn) {
                if (isConn) {//连接了
                    // Connected events that arrive before any drop are ignored. isNetOff is
                    // cleared here, so only the first connected event after a drop calls
                    // reNetworkConnected.
                    if (isNetOff) {
                        isNetOff = false;
                        mContext.reNetworkConnected();
                    }
                } else {//未连接
                    // Each disconnected event sets the flag and shows the toast, so repeated drops
                    // toast repeatedly while one reconnect clears it once.
                    isNetOff = true;
                    H_ToastUtil.show("网络断开了，请检查网络");
                }
            }
        });

    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // TextUtils.equals accepts a null reason, so an intent without the extra matches
                // neither branch and does nothing.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示用户按下了Home键,程序到了后台

                    /**
                     * 打开后台
                     */
                    mContext.startFloatingWindow();

                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    //表示长按home键,显示最近使用的程序列表
                }
            }
        }
    };

    /**
     * 关闭广播
     */
    public void closeReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch logs it instead of crashing, for example on a second closeReceiver
        // call.
        try {
            if (mHomeKeyEventReceiver != null) {
                mContext.unregisterReceiver(mHomeKeyEventReceiver);
            }
            if (netBroadcastReceiver != null) {
                mContext.unregisterReceiver(netBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
