package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of the fans/follow/friend/greet screens: the same RecyclerView as
 * h_tools.home.H_MymRv, under the name those screens and their layouts use.
 */
public class H_MymRv extends com.teldavex.yuyin.h_tools.home.H_MymRv {

    public H_MymRv(Context context) {
        super(context);
    }

    public H_MymRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_MymRv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
