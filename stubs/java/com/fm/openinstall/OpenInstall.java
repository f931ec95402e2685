/*
 * Stand-in for OpenInstall (install attribution): this install came from no shared link, so
 * getInstall reports empty parameters (on the main looper). getWakeUp, given the intent of a
 * wake-up link, reports the parameters the link was made with (on the main looper): the service
 * keeps them for the link; here the link carries them itself, as its query's "channel" and "data".
 * Given no link, it reports nothing.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void init(Context context) {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData());
            }
        });
    }

    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        final Uri link = intent == null ? null : intent.getData();
        if (adapter == null || link == null || link.getQueryParameter("data") == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(new AppData(link.getQueryParameter("channel"), link.getQueryParameter("data")));
            }
        });
    }
}
