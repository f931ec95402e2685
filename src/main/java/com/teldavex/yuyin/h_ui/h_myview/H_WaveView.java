/*
 * Draws circles expanding from the view's center. While running, mCreateCircle records a start
 * time every 800 ms and reschedules itself, and onDraw turns each start time into a radius and
 * alpha. A circle's age over 3000 ms, passed through the interpolator, scales the radius from 0 to
 * half the smaller side. When fading, it also lowers the alpha from maxAlpha to 0. onDraw drops
 * circles older than 3000 ms and redraws about every 16 ms while any remain. Detaching stops the
 * creation loop and reattaching restarts it if running.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹扩散：start之后每隔一段时间从中心发出一个圆，圆在DURATION内扩到View边缘
 * （扩散快慢由setInterpolator决定），可选边扩边淡出。
 */
public class H_WaveView extends View {

    private static final long DURATION = 3000;
    private static final long SPEED = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * Start times in milliseconds, oldest first. With one added every 800 ms and each living 3000
     * ms, about four are drawn at once.
     */
    private final List<Long> mCircles = new ArrayList<>();
    private boolean mIsRunning;
    private boolean mFade;
    private int mMaxAlpha = 0xFF;

    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                mCircles.add(System.currentTimeMillis());
                invalidate();
                postDelayed(this, SPEED);
            }
        }
    };

    public H_WaveView(Context context) {
        super(context);
    }

    public H_WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * 开始扩散
     *
     * @param fade     圆扩大时是否逐渐淡出
     * @param maxAlpha 圆刚出现时的透明度（0-255）
     */
    public void start(boolean fade, int maxAlpha) {
        mFade = fade;
        mMaxAlpha = maxAlpha;
        // A second call while running only updates fade and alpha. Running the task directly adds
        // the first circle now rather than after 800 ms.
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = mCircles.iterator();
        while (iterator.hasNext()) {
            // Example with the linear interpolator: a circle 1500 ms old gives percent 0.5 and a
            // radius of half maxRadius. With fade on, its alpha is half of maxAlpha.
            float percent = (now - iterator.next()) / (float) DURATION;
            if (percent >= 1f) {
                iterator.remove();
                continue;
            }
            float value = mInterpolator.getInterpolation(percent);
            mPaint.setAlpha(mFade ? (int) (mMaxAlpha * (1f - value)) : mMaxAlpha);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, mPaint);
        }
        if (!mCircles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsRunning) {
            // Removing first keeps a single creation chain posted.
            removeCallbacks(mCreateCircle);
            mCreateCircle.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCreateCircle);
        super.onDetachedFromWindow();
    }
}
