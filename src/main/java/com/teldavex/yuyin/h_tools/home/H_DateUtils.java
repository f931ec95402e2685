/*
 * Keeps a once-per-day flag in the private "CACHE" preferences under KEY_DAY. updateTime stores a
 * key built from the current year, month and day. isShownNewSign returns true when nothing is
 * stored or when the stored key differs from the one built now.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

public class H_DateUtils {

    private static final String SHARED_CACHE = "CACHE";
    private static final String KEY_DAY = "KEY_DAY";

    public static boolean isShownNewSign(Context context) {
        // A null context yields false, so nothing is shown.
        if (context == null)
            return false;
        SharedPreferences sp = context.getSharedPreferences(SHARED_CACHE, Context.MODE_PRIVATE);
        String timeStamp = sp.getString(KEY_DAY, "");
        // A missing or blank stored key means updateTime has not run yet.
        if (TextUtils.isEmpty(timeStamp.trim())) {
            //Show NewSign.
            return true;
        }
        String curTimeStamp = getCurTimeStamp();
        Log.i("time", "time stamp: " + curTimeStamp);
        //Not current day show Sign.
        return !curTimeStamp.equalsIgnoreCase(timeStamp);
    }

    public static void updateTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_CACHE, Context.MODE_PRIVATE);
        String curTimeStamp = getCurTimeStamp();
        Log.i("time", "update time stamp" + curTimeStamp);
        // apply writes in the background, so a read straight after sees the new value only through
        // the same SharedPreferences instance.
        sp.edit()
                .putString(KEY_DAY, curTimeStamp)
                .apply();
    }

    private static String getCurTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based and no padding is added: month index 1 with day 12 gives
        // the suffix "112".
        return String.format(Locale.CHINA, "%d%d%d", year, month, day);
    }
}
