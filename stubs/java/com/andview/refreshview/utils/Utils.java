/* Stand-in for XRefreshView (com.andview.refreshview.utils.Utils): screen measures. */
package com.andview.refreshview.utils;

import android.content.Context;

public class Utils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
