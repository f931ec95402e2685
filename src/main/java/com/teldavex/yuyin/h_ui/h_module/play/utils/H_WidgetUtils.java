/*
 * Converts dp to pixels using the system display density; the int overload truncates, so 36dp at
 * density 2.625 gives 94, not 94.5.
 */
package com.teldavex.yuyin.h_ui.h_module.play.utils;

import android.content.res.Resources;

public class H_WidgetUtils {

    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
    public static int dpToPixel(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int adBannerCorner() {
        return dpToPixel(8);
    }
}
