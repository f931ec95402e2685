/*
 * A SuperTextView tab label whose text is 18 sp when selected and 14 sp otherwise, with the state
 * also passed to setShowState.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.coorchice.library.SuperTextView;

public class H_TabSuperTextView extends SuperTextView {
    public H_TabSuperTextView(Context context) {
        super(context);
    }

    public H_TabSuperTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H_TabSuperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        this.setTextSize(selected ? 18f : 14f);

        setShowState(selected);
    }
}
