/*
 * Shows short toasts with the application context, cancelling the previous toast first so rapid
 * calls replace each other instead of queueing.
 */
package com.teldavex.yuyin.h_tools.common;

import android.widget.Toast;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;

/**
 * Toast 工具类
 */
public class H_ToastUtil {
    private static Toast toast;

    public static void show(String msg) {
        // A null message or a missing application context shows nothing.
        if (msg == null || MyApplication.getContext() == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
