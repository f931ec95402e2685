/*
 * Receives push tokens from the Huawei push agent. Each token is wrapped with the fixed business
 * id in mBussId and handed to the IM SDK as its offline push token.
 */
package com.teldavex.yuyin.h_msg;

import android.content.Context;

import com.huawei.android.pushagent.PushReceiver;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

public class HwPushMessageReceiver extends PushReceiver {
    private long mBussId = 3754;

    @Override
    public void onToken(Context context, String s) {
        TIMOfflinePushToken token = new TIMOfflinePushToken(mBussId, s);
        TIMManager.getInstance().setOfflinePushToken(token, null);
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {

    }

}
