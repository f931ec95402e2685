/*
 * Forwards connectivity-change broadcasts to one listener as a connected or disconnected flag. It
 * reads the state fresh through H_Check rather than from the intent extras. Broadcasts with other
 * actions are ignored, and those arriving before a listener is set are dropped.
 */
package com.teldavex.yuyin.h_common.h_element;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.teldavex.yuyin.h_tools.common.H_Check;

/**
 * 网络变化广播：连接状态变化时回调 NetContentListener
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds a single listener; setting another replaces it, and setting null stops delivery.
     */
    private NetContentListener netContentListener;

    public void setNetContentListener(NetContentListener netContentListener) {
        this.netContentListener = netContentListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (netContentListener != null) {
                netContentListener.netContent(H_Check.isNetworkConnected(context));
            }
        }
    }

    public interface NetContentListener {
        void netContent(boolean isConn);
    }
}
