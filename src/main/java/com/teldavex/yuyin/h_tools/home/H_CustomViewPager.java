/*
 * Sizes the pager to the height of one child, the child at the index equal to the current item.
 * That child is measured with an unbounded height, and the result becomes an exact height spec for
 * both setMeasuredDimension and the normal ViewPager measure pass.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows the measured height of the current page.
 */
public class H_CustomViewPager extends ViewPager {

    public H_CustomViewPager(Context context) {
        super(context);
    }

    public H_CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View currentView = getChildAt(getCurrentItem());
        int height = 0;

        //Have View
        if (currentView != null) {
            // An UNSPECIFIED height lets the child report its full content height, ignoring any
            // limit from the parent.
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = currentView.getMeasuredHeight();
        }
        // Replaces the parent's height spec outright; with no child at that index the height
        // becomes 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The spec is always EXACTLY here, so measureHeight returns its size unchanged.
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, currentView));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * EXACTLY keeps the spec size, AT_MOST caps the view's measured height (AT_MOST 300 with a 420
     * px view gives 300), and UNSPECIFIED uses the measured height; a null view counts as 0.
     */
    private int measureHeight(final int measureSpec, View view) {
        final int mode = MeasureSpec.getMode(measureSpec);
        int result = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int height = view != null ? view.getMeasuredHeight() : 0;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(height, result);
            } else {
                result = height;
            }
        }
        return result;
    }
}
