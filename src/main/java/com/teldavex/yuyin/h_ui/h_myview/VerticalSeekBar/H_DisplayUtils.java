/*
 * Converts dp to pixels with the display density, rounding to nearest: 4 dp at density 2.75 gives
 * 11 px.
 */
package com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar;

import android.content.Context;

/**
 * dp转px
 */
public class H_DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
