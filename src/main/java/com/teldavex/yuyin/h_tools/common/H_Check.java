/*
 * Holds small static checks used across the app: three click throttles, network and permission
 * lookups, the chat-room float view's visibility, process and emulator detection, and time tests
 * for teen mode. The throttles are the only shared state, each with its own static timestamp, so
 * one throttle never blocks another. The permission methods all go through isGranted, which treats
 * a null context as not granted. isFloatingWindow builds on checkIsChatRoomFloatingWindow and adds
 * a toast through H_ToastUtil, while isTeenagerMode reads a stored flag through
 * H_SharedPreferencesTools.
 */
package com.teldavex.yuyin.h_tools.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_ChatRoomFloatView;

import java.util.Calendar;
import java.util.List;

/**
 * 各类检查：防重复点击、网络、权限、进程/设备状态、青少年模式、聊天室悬浮窗
 */
public class H_Check {
    /** isFastClick 两次点击的最小间隔 */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    /** isFastShortClick 两次点击的最小间隔 */
    private static final int FAST_SHORT_CLICK_DELAY_TIME = 300;
    /** isFastTowClick 两次点击的最小间隔 */
    private static final int FAST_TWO_CLICK_DELAY_TIME = 1000;

    /**
     * These start at 0, so the first call of each throttle passes; being static, each is shared by
     * every screen that calls the same method.
     */
    private static long lastClickTime;
    private static long lastShortClickTime;
    private static long lastTowClickTime;

    /**
     * 防重复点击：距上次点击超过 500ms 返回 true（可以执行），否则 false
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // The timestamp only moves on an accepted click, so rejected taps do not extend the wait:
        // with the last accepted click at 1000 ms, a tap at 1300 fails (300 < 500) and one at 1500
        // passes.
        if (curClickTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 防重复点击（短间隔）：距上次点击超过 300ms 返回 true
     */
    public static boolean isFastShortClick() {
        long curClickTime = System.currentTimeMillis();
        // Same rule with a 300 ms gap and its own timestamp.
        if (curClickTime - lastShortClickTime >= FAST_SHORT_CLICK_DELAY_TIME) {
            lastShortClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 防重复点击（长间隔）：距上次点击超过 1000ms 返回 true
     */
    public static boolean isFastTowClick() {
        long curClickTime = System.currentTimeMillis();
        // Same rule with a 1000 ms gap and its own timestamp.
        if (curClickTime - lastTowClickTime >= FAST_TWO_CLICK_DELAY_TIME) {
            lastTowClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing ConnectivityManager or no active network all yield false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected();
                }
            }
        }
        return false;
    }

    /**
     * 是否有相机权限
     */
    public static boolean checkCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    /**
     * 是否有录音（麦克风）权限
     */
    public static boolean isHasPermission(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 是否有定位权限
     */
    public static boolean positioningPermission(Activity activity) {
        // Either fine or coarse location is enough.
        return isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 是否有存储权限（申请由调用方自己做）
     */
    public static boolean storagePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isGranted(Context context, String permission) {
        // A null context returns false before ContextCompat is called.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 聊天室悬浮窗是否在显示
     */
    public static boolean checkIsChatRoomFloatingWindow(MyApplication application) {
        if (application == null) {
            return false;
        }
        H_ChatRoomFloatView floatView = application.getChatRoomFloatView();
        // Only VISIBLE counts; an INVISIBLE or GONE view, or no view at all, means not shown.
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示聊天室悬浮窗（在房间中）时禁止使用录音、播放等功能，提示并返回 true
     */
    public static boolean isFloatingWindow(MyApplication application) {
        // The toast is a side effect of a true result; callers use true to stop the action.
        if (checkIsChatRoomFloatingWindow(application)) {
            H_ToastUtil.show("你已经在房间里，暂时不能进行此操作");
            return true;
        }
        return false;
    }

    /**
     * 应用是否在后台
     */
    public static boolean isBackground(Context context) {
        // The context must be non-null, as it is dereferenced here.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return true;
        }
        // Only the process named like the package is matched, so the app's other processes are
        // ignored; a missing manager, list or match all count as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND, such as merely visible, reports
                // background.
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * 是否为主进程（进程名等于包名）；取不到进程名时按主进程处理
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        // From API 28 the name comes straight from Application; before that the running processes
        // are scanned for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                    }
                }
            }
        }
        // A secondary process named as the package plus a suffix such as ":remote" is not equal to
        // the package name and yields false.
        return processName == null || processName.equals(context.getPackageName());
    }

    /**
     * 是否为模拟器
     */
    public static boolean isSimulator(Context context) {
        // Any one of these Build-field tests marks the device as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 是否开启了青少年模式（teenager_status 为 "2"）
     */
    public static boolean isTeenagerMode(Context context) {
        // Only the exact string "2" counts; a missing value or any other string is false.
        return "2".equals(H_SharedPreferencesTools.getSignSP(context, "teenager_status"));
    }

    /**
     * 是否为夜间（22:00 - 次日 6:00），青少年模式下此时段禁止使用
     */
    public static boolean isNight() {
        // Uses the device's local time: 21:59 is false, 22:00 and 5:59 are true, 6:00 is false.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour < 6;
    }

    /**
     * 保存的时间（毫秒字符串）是否为今天
     */
    public static boolean isNow(String time) {
        try {
            Calendar saved = Calendar.getInstance();
            // A null or non-numeric string makes parseLong throw NumberFormatException, which
            // returns false.
            saved.setTimeInMillis(Long.parseLong(time));
            Calendar now = Calendar.getInstance();
            // Matching is by calendar day, not elapsed time: a value saved at 23:59 and read at
            // 00:01 the next day is false.
            return saved.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && saved.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 钱包页调用；树中看不出它的作用，这里不做任何事
     */
    public static void isNewPay(Context context) {
    }
}
