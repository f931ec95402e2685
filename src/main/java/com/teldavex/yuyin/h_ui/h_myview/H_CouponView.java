/*
 * Punches a column of circular notches into the right edge of a layout, like the edge of a coupon.
 * Circles filled with #f4f4f4 are centered exactly on the right edge, so only their left halves
 * fall inside the view. onSizeChanged works out how many circles fit and how much space is left
 * over, and onDraw spaces them evenly down the edge.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 优惠券形状
 */

public class H_CouponView extends LinearLayout {
    private Paint mPaint;
    /**
     * Radius and gap are raw pixels, not dp, so the notches look smaller on denser screens.
     */
    private float radius = 6;
    private float gap = 3;
    private int circleNum;//圆的个数
    /**
     * Height left over after whole circles fit. It is split evenly above and below the column.
     */
    private float remain;
    private float width;

    public H_CouponView(Context context) {
        super(context);
        initPaint();
    }

    public H_CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#f4f4f4"));
        mPaint.setStyle(Paint.Style.FILL);

    }

    public H_CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        if (remain==0){
            // Worked out only while remain is still 0, so later size changes keep the first
            // leftover. For h = 100: (100 - 3) % (12 + 3) = 97 % 15 = 7.
            remain = (int) (h-gap)%(radius*2 + gap);
        }
        // For h = 100, 97 / 15 = 6.47, which truncates to 6 circles.
        circleNum = (int) ((h-gap)/(radius*2 + gap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < circleNum; i++) {
            // The center y is gap + radius + remain / 2 + i * 15. For h = 100 the centers are
            // 12.5, 27.5 and so on down to 87.5, leaving 6.5 pixels above the first circle and
            // below the last.
            canvas.drawCircle(width, 3 + radius +remain/2+ i * (gap + 2 * radius), radius, mPaint);
        }
    }
}
