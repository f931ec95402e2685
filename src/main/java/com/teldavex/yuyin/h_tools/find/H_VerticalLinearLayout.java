/*
 * A vertical container that grows its measured height past the available height by the total
 * height of its ordinary children. ViewPager and SmartTabLayout children are left out of that
 * total. The total is stored in maxOffsetY and read through getMaxOffsetY.
 */
package com.teldavex.yuyin.h_tools.find;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class H_VerticalLinearLayout extends LinearLayout {

    public H_VerticalLinearLayout(Context context) {
        super(context);
        init();
    }

    public H_VerticalLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H_VerticalLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This holds the size from the height spec, not the width, despite the name.
        int wsize = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        int sumH = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            // Children that are GONE take no space and add nothing to the extra height.
            if (view != null && view.getVisibility() != GONE) {
                // ViewPager这里不要measure它,按它本身去撑自己高度
                if (view instanceof ViewPager) {
                    continue;
                }

                // 排除SmartTabLayout
                if (view instanceof SmartTabLayout) {
                    continue;
                }

                // Only the width constraint matters here, and no space is marked as used. Each
                // counted child is measured as if it had the whole width.
                measureChildWithMargins(view, widthMeasureSpec, 0, 0, 0);
                sumH += view.getMeasuredHeight();
            }
        }

        // Example: with a 1000px height spec and two header children of 300px and 200px,
        // maxOffsetY becomes 500 and the layout is measured at exactly 1500px.
        this.maxOffsetY = sumH;
        // EXACTLY forces the enlarged height onto LinearLayout's own measure pass, which then lays
        // out all children, including the skipped ViewPager.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wsize + sumH, MeasureSpec.EXACTLY));
    }

    public int getMaxOffsetY() {
        return maxOffsetY;
    }
    /**
     * This is only valid after a measure pass and is 0 before the first one.
     */
    private int maxOffsetY;   //最大偏移量,为参与测量的子控件高度之和
}
