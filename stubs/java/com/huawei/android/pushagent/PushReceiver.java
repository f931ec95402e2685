/* Stand-in for Huawei Push 2.x (PushReceiver): a broadcast receiver that no push service calls here. */
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushReceiver extends BroadcastReceiver {
    public void onToken(Context context, String token) {
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
