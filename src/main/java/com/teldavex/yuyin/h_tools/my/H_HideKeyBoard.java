package com.teldavex.yuyin.h_tools.my;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 关闭、隐藏软键盘的工具方法
 */
public class H_HideKeyBoard {


    public static void closeBoard(Context context) {
        // 强制 隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An Activity's keyboard is hidden through its window; for any other context
        // toggleSoftInput flips keyboard visibility and runs only while an input method is active.
        if (context instanceof Activity) {
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        } else if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSystemKeyBoard(Context context, View ed) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when either is null. Flag 0 hides the keyboard however it was shown.
        if (imm != null && ed != null) {
            imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
        }
    }

    /***
     * 隐藏键盘
     *
     * @param context
     * @param view    当前窗口的任何view对象，目的是获取windowToken
     */
    public static void hideSoftInput(Context context, View view) {
        if (view == null) { // 考虑到参数的有效性
            return;
        }

        IBinder windowToken = view.getWindowToken();
        if (windowToken == null) { // 考虑到windowToken有效性
            return;
        }

        InputMethodManager inputManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputManager == null) { // 考虑到InputMethodManager有效性
            return;
        }

        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        inputManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
