/*
 * Tracks live activities in one process-wide stack. BaseActivity pushes itself in onCreate and
 * removes itself in onDestroy, so the last element is the most recently created activity still
 * alive. Callers can query the stack, finish every activity of one class, or finish them all.
 * Finishing removes an entry at once, so the later removeActivity from onDestroy finds nothing to
 * remove.
 */
package com.teldavex.yuyin.h_common.h_manage;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 在 onCreate 中入栈，onDestroy 中出栈
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除（不 finish）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前 Activity（最后入栈的）
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // "Current" means the activity created last, not necessarily the one in the foreground.
        return activityStack.lastElement();
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the removeActivity call that onDestroy makes later has
            // nothing to do.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack. Removing from the
        // stack while iterating it directly would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match: subclasses of cls are neither finished here nor counted by
            // isHaveActivity.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 栈中是否有指定类名的 Activity
     */
    public boolean isHaveActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the removeActivity calls that later onDestroy callbacks make
        // find nothing.
        activityStack.clear();
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public void AppExit(Context context) {
        // Only finishes activities; the process itself is not ended here.
        finishAllActivity();
    }
}
