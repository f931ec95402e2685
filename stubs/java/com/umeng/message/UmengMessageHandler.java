/* Stand-in for Umeng push: handler of arriving push messages (none arrive here). */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** Default display of a notification message; nothing is shown by the stand-in. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
