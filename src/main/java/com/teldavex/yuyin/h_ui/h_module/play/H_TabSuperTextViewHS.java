/*
 * A SuperTextView tab label that switches to a bold default typeface when selected and back to
 * normal otherwise, also passing the state to setShowState.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.coorchice.library.SuperTextView;

public class H_TabSuperTextViewHS extends SuperTextView {
    public H_TabSuperTextViewHS(Context context) {
        super(context);
    }

    public H_TabSuperTextViewHS(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H_TabSuperTextViewHS(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        int styleCode = selected ? Typeface.BOLD : Typeface.NORMAL;
        this.setTypeface( Typeface.defaultFromStyle(styleCode));

        setShowState(selected);
    }
}
