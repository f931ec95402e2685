/*
 * Draws a vertical slider whose value 0..100 maps linearly onto a track inset by the thumb radius
 * at both ends, with the bottom meaning 0. onDraw paints the full track, the filled part from the
 * thumb down to the bottom, and the thumb. onTouchEvent turns every touch Y into a progress
 * through setProgress before notifying the listener, so a tap jumps the thumb to the finger.
 */
package com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直的进度条（0-100，底部为0）：中间一条细轨道，已选部分高亮，圆形滑块可上下拖动或点按。
 * 按下、拖动、松手分别回调SlideChangeListener的onStart、onProgress、onStop。
 */
public class H_VerticalSeekBar extends View {

    private static final int MAX = 100;

    private int progress = 0;
    private float innerProgressWidth;
    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private SlideChangeListener listener;

    public H_VerticalSeekBar(Context context) {
        this(context, null);
    }

    public H_VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H_VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerProgressWidth = H_DisplayUtils.dp2px(context, 4);
        thumbRadius = H_DisplayUtils.dp2px(context, 8);
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 轨道宽度（dp）
     */
    public void setmInnerProgressWidth(int widthDp) {
        // Half of this width is used as the corner radius, which rounds the bar's ends.
        innerProgressWidth = H_DisplayUtils.dp2px(getContext(), widthDp);
        invalidate();
    }

    private float trackTop() {
        // Insetting by the thumb radius keeps the whole thumb inside the view at 0 and at 100.
        return getPaddingTop() + thumbRadius;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        // Example: with top 16, bottom 216 and progress 25, the thumb sits at 216 - 200 * 25 / 100
        // = 166.
        float thumbY = bottom - (bottom - top) * progress / MAX;
        float half = innerProgressWidth / 2f;
        rect.set(centerX - half, top, centerX + half, bottom);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        rect.set(centerX - half, thumbY, centerX + half, bottom);
        canvas.drawRoundRect(rect, half, half, progressPaint);
        canvas.drawCircle(centerX, thumbY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float top = trackTop();
        float bottom = trackBottom();
        // Skips the conversion when the view is too short for a track, which avoids dividing by
        // zero or by a negative span.
        if (bottom > top) {
            // Example: on the same track, a touch at y 116 gives (216 - 116) / 200 * 100 = 50.
            // Touches above or below the track clamp to 100 or 0.
            setProgress(Math.round((bottom - event.getY()) / (bottom - top) * MAX));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStart(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onProgress(this, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStop(this, progress);
                }
                break;
        }
        // Returning true claims the whole gesture so move and up events keep arriving. A disabled
        // bar returns false above and ignores touches.
        return true;
    }

    public interface SlideChangeListener {
        void onStart(H_VerticalSeekBar slideView, int progress);

        void onProgress(H_VerticalSeekBar slideView, int progress);

        void onStop(H_VerticalSeekBar slideView, int progress);
    }
}
