/*
 * Reports the default display's height in pixels, read through the given activity's window
 * manager.
 */
package com.teldavex.yuyin.h_tools.home;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class H_GetScreenWinth {

    /**
     * 屏幕高度（像素）
     */
    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
