/*
 * Creates an H_GaoDeTools instance for an activity once the fine-location permission is held.
 * setSimplePosition and setGDPosition check the permission through H_Check and request it through
 * H_DMPermission when it is missing. setGDPosition also rechecks after 5, 9 and 15 seconds, and
 * the isPsition flag stops later checks from creating a second instance. close clears whichever
 * instance was created last.
 */
package com.teldavex.yuyin.h_tools.common;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;

import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;

public class H_PositionTools {

    private Activity     activity;
    /**
     * Holds the most recently created instance. Each creating path replaces it without clearing
     * the old one, and close acts only on this reference.
     */
    private H_GaoDeTools gaoDeTools;
    /**
     * Only setGDPosition and its delayed checks read or write this flag. Nothing resets it to
     * false.
     */
    private boolean      isPsition = false;

    public H_PositionTools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates the instance without any permission check.
     */
    public void upPosition() {
        gaoDeTools = new H_GaoDeTools();
    }

    /**
     * Requests the permission once with no follow-up, so the instance exists only if the
     * permission was already held when this was called.
     */
    public void setSimplePosition() {
        if (H_Check.positioningPermission(activity)) {
            gaoDeTools = new H_GaoDeTools();
        } else {
            permission();
        }
    }

    public void setGDPosition() {
        if (H_Check.positioningPermission(activity)) {
            isPsition = true;
            gaoDeTools = new H_GaoDeTools();
        } else {
            // The request's result arrives later and the listener's onSuccess does nothing, so the
            // three delayed checks below poll for the grant instead.
            permission();
            // A no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, and the runnables run on that same thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isPsition) {
                        if (H_Check.positioningPermission(activity)) {
                            isPsition = true;
                            gaoDeTools = new H_GaoDeTools();
                        }
                    }
                }
            }, 15000);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isPsition) {
                        if (H_Check.positioningPermission(activity)) {
                            isPsition = true;
                            gaoDeTools = new H_GaoDeTools();
                        }
                    }
                }
            }, 9000);
            // These are posted in reverse order but fire by delay: 5 s, then 9 s, then 15 s. For
            // example, if the user grants at 7 s, the 5 s check fails, the 9 s check creates the
            // instance and sets isPsition, and the 15 s check skips.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isPsition) {
                        if (H_Check.positioningPermission(activity)) {
                            isPsition = true;
                            gaoDeTools = new H_GaoDeTools();
                        }
                    }
                }
            }, 5000);
        }
    }

    /**
     * The failure callback only logs an empty string, and success does nothing, so callers learn
     * the outcome only by checking the permission again.
     */
    private void permission() {
        H_DMPermission.with(activity)
                      .setNeedPermissionMsg("火山语音需要定位权限才能正常工作")
                      .setDeniedPermissionMsg("")
                      .setPermissionAndRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                      .setListener(new H_DMPermission.OnListener() {
                          public void onSuccess() {
                          }

                          public void onFail() {
                              H_LogUtil.I("");
                          }

                      });
    }

    /**
     * The field stays set after clearing, so a second close calls clear on the same object again.
     */
    public void close() {
        if (gaoDeTools != null) {
            gaoDeTools.clear();
        }
    }

}
