/*
 * Stand-in for OpenInstall (install attribution): this install came from no shared link, so
 * getInstall reports empty parameters (on the main looper) and getWakeUp, given no wake-up link,
 * reports nothing.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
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

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }
}
