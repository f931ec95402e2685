/*
 * Checks for, and opens the settings for, drawing over other apps. On API 23 and above it uses the
 * system overlay check and the overlay settings page. Earlier versions have no such runtime
 * switch, so the check reports true and the opener shows the app's details page instead.
 */
package com.teldavex.yuyin.h_tools.common.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class H_SettingsCompat {

    /**
     * 是否可以显示悬浮窗
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Before API 23 a declared permission is granted at install time, so no runtime check
        // exists.
        return true;
    }

    /**
     * 打开悬浮窗权限设置页
     */
    public static void manageDrawOverlays(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
