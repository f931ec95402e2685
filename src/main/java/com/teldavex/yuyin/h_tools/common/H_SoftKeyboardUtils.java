/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager. The
 * keyboard is targeted by the focused view, a list of views, a window token, or a target view. The
 * hide calls pass HIDE_NOT_ALWAYS, which leaves a keyboard shown with SHOW_FORCED in place. One
 * show helper asks at once and returns the manager's answer; the other asks 200 ms later from a
 * one-shot Timer.
 */
package com.teldavex.yuyin.h_tools.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘
 */

public class H_SoftKeyboardUtils {



    public static void hideSoftKeyboard(Activity activity) {
        // 获取当前拥有焦点的控件
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so the call does nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 将软键盘隐藏
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list is a no-op; otherwise every view supplies its own window token, so views in
        // different windows each get a hide request.
        if (views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 将软键盘隐藏
        for (View v : views) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     *
     * @param context
     * @param view
     * @return
     */
    public static boolean showSystemKeyBord(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 makes an implicit, non-forced request; the boolean from showSoftInput is passed
        // straight back.
        return imm.showSoftInput(view,
                0);
    }
    /**
     * 获取焦点，并弹出键盘
     */
    public static void showKeyBord(final Context context, final View v){
        // The request runs 200 ms later on the Timer's background thread, not the caller's.
        // Cancelling the timer inside the task after its single run lets that thread finish.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);
                timer.cancel();
            }
        }, 200);
    }

    /**
     * 关闭键盘事件
     *
     * @param context 上下文
     * @param token   输入框的token(焦点处挂件的token)
     */
    public static void hideKeyboard(Context context, IBinder token) {
        if (token != null) {
            //关闭软键盘
            InputMethodManager manager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument checks whether any view is active in the input method;
            // if none is, the hide request is skipped.
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
