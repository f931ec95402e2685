/*
 * Stand-in for the DCloud 5+ SDK's EntryProxy: the web host's entry. init reports the core ready
 * and then initialised to the listener, on the main looper; the activity events it is handed are
 * not consumed (false), so the activity's own handling runs.
 */
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

public class EntryProxy {
    private final ICore core = new ICore() {
    };

    private EntryProxy() {
    }

    public static EntryProxy init(Activity activity, final ICore.ICoreStatusListener listener) {
        final EntryProxy proxy = new EntryProxy();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCoreReady(proxy.core);
                    listener.onCoreInitEnd(proxy.core);
                }
            });
        }
        return proxy;
    }

    public void onCreate(Bundle savedInstanceState, SDK.IntegratedMode mode, Object extra) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onStop(Activity activity) {
    }

    public void onConfigurationChanged(Activity activity, int orientation) {
    }

    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type, Object args) {
        return false;
    }
}
