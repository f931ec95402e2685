/*
 * Static helpers that read display metrics, package version data and a stored device id string.
 * One helper converts ASCII text to full-width characters. The IMEI value is cached in a static
 * field and backed by signed preferences: saveIMEI writes both, and getIMEI falls back to
 * preferences while the cache is empty.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;

/**
 * @ClassName: H_GetPar
 * @Description: 获取手机信息，本地化工具类
 */
public class H_GetPar {
    /**
     * 获取手机屏幕密度判断宽度
     *
     * @return 不大于320为1，大于320且不大于480为2，大于480为3，判断错误为0
     */
    public static String checkPhoneMetric(Context context) {
        // For example, densityDpi 320 gives "1", 440 gives "2" and 640 gives "3"; any exception,
        // such as a null context, gives "0".
        try {
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            int densityDpi = metric.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
            if (densityDpi <= 320) {
                return "1";
            } else if (densityDpi <= 480 && densityDpi > 320) {
                return "2";
            } else {
                return "3";
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 获取屏幕宽
     *
     * @return
     */
    public static int getPhoneW() {
        // Goes through the application context, so no caller context is needed; the value is the
        // default display's width in pixels.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高
     *
     * @return
     */
    public static int getPhoneH() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取本地的版本号
     *
     * @param context
     * @return
     */
    public static String getLocalVersion(Context context) {
        // Returns "0" when the context is null or the package cannot be found.
        int versionCode = 0;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "" + versionCode;
    }

    /**
     * 获取本地的版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getLocalVersionName(Context context) {
        // Unlike getLocalVersion, a null context throws here; an unknown package returns "".
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 将所有输入的字符转换成SBC状态,包含全角数字(数值型),主要用于地址的转SBC
     *
     * @param input
     * @return
     */
    public static String getToDBC(String input) {
        // A space becomes U+3000. Every other printable char below 127 is shifted by 65248,
        // e.g. 'A' (65) → 65313. Control chars and chars from 127 up stay as they are, and a
        // null input throws.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
                continue;
            }
            if (c[i] > 32 && c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    /**
     * Process-wide cache; an empty value means it has not been loaded yet.
     */
    public static String IMEI = "";

    public static String getIMEI(Context context) {
        // TextUtils.isEmpty covers both null and "", so preferences are re-read on every call
        // until a non-empty value is found.
        if(TextUtils.isEmpty(IMEI)) {
            IMEI = H_SharedPreferencesTools.getSignSP(context,"sp_imei");
        }
        return IMEI;
    }

    public static void saveIMEI(Context context,String imei) {
        // The memory cache is updated before the preference write, so getIMEI returns the new
        // value at once.
        IMEI = imei;
        H_SharedPreferencesTools.saveSignSP(context,"sp_imei",imei);
    }

    /**
     * 获取系统时间戳
     * @return
     */
    public static long getSysTime() {
        return System.currentTimeMillis();
    }
}
