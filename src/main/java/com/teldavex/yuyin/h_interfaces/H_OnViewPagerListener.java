/*
 * Three callbacks, for setup done, page released and page selected; each receives the root View.
 */
package com.teldavex.yuyin.h_interfaces;

import android.view.View;

public interface H_OnViewPagerListener {
    void onInitComplete(View rootView);

    void onPageRelease(boolean isNext, int position, View rootView);

    void onPageSelected(int position, boolean isBottom, View rootView);
}
