/* Stand-in for the Tencent IM SDK (old TIM API): an in-process IM service, no network. */
package com.tencent.imsdk;

import android.content.Context;

/**
 * An offline push as the push channel would deliver it. Pushes come only from a server, which this
 * in-process service has none of, so nothing here creates one; doNotify shows nothing.
 */
public class TIMOfflinePushNotification {
    public void doNotify(Context context, int iconRes) {
    }
}
