/*
 * Asks the user to turn on notifications when they are disabled for this app. tipIfHasNoPermission
 * returns at once if notifications are enabled. Otherwise it creates an H_MyDialog whose second
 * button opens the notification settings: the per-app notification page on API 26 and later, or
 * the app details page before that.
 */
package com.teldavex.yuyin.h_tools.common.permission.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

/**
 * 通知权限：未开启通知时提示去设置页开启
 */
public class H_NotificationPermissionUtil {

    public static void tipIfHasNoPermission(final BaseActivity activity) {
        // When notifications are already enabled, nothing is created and no dialog appears.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new H_MyDialog(activity, null, "开启通知权限，及时接收消息", "取消", "去设置", new H_MyDialogListener() {
            @Override
            public void onClick(int position) {
                // 1 为“去设置”
                if (position == 1) {
                    openNotificationSettings(activity);
                }
            }
        });
    }

    private static void openNotificationSettings(BaseActivity activity) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26, hence the
        // fallback to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from the activity itself, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
