/*
 * Each constructor calls init after the superclass has applied the XML attributes, so the
 * single-line marquee settings always override the layout's own.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行、超出时一直滚动（不需要获得焦点）。
 */
public class H_MarqueeTextView extends TextView {

    public H_MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public H_MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H_MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 means the marquee repeats without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee of a TextView only runs while it is focused.
     */
    @Override
    public boolean isFocused() {
        // Anything that asks this view whether it has focus also gets true, even when another view
        // holds focus.
        return true;
    }
}
