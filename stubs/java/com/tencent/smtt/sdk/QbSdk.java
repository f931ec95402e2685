/* Stand-in for Tencent TBS/X5 (QbSdk): no X5 core is downloaded; the system WebView is used. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    private static boolean downloadWithoutWifi;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }

    /** Reports, on the main looper, that init finished without an X5 core. */
    public static void initX5Environment(Context context, final PreInitCallback cb) {
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onCoreInitFinished();
                cb.onViewInitFinished(false);
            }
        });
    }
}
