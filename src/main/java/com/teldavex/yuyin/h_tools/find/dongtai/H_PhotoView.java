/*
 * Zooms and pans the picture by scaling and translating the whole view, once enable() has been
 * called. Each touch is copied into parent coordinates and fed to a ScaleGestureDetector for
 * pinches and a GestureDetector for taps, double taps and drags. Both routes go through setScale
 * and moveTo, which keep the scale between 1 and MAX_SCALE and the offset within the part of the
 * picture that sticks out.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：enable()之后双指缩放、放大后拖动、双击在原大小和两倍之间切换；
 * 单击仍交给setOnClickListener设置的监听。缩放作用在整个View上，所以任何ScaleType都可用。
 */
public class H_PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean isEnable;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public H_PhotoView(Context context) {
        super(context);
        init(context);
    }

    public H_PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H_PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch multiplies the current scale by this step's factor, e.g. 2.0 × 1.25 =
                // 2.5.
                setScale(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so a double tap never also calls the
                // click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(getScaleX() > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() <= 1f) {
                    return false;
                }
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the picture with the finger.
                moveTo(getTranslationX() - distanceX, getTranslationY() - distanceY);
                return true;
            }
        });
    }

    /**
     * 开启缩放手势
     */
    public void enable() {
        isEnable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // The detectors get the touch in the parent's coordinates, which the view's own scale and
        // translation do not change.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(getMatrix());
        scaleDetector.onTouchEvent(parentEvent);
        gestureDetector.onTouchEvent(parentEvent);
        parentEvent.recycle();
        // While zoomed in, a drag moves the picture instead of paging the parent.
        if (getParent() != null) {
            // Two fingers also block the parent, so a pinch begun at scale 1 is not taken as
            // paging.
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private void setScale(float scale) {
        // E.g. 3.0 × 1.5 = 4.5 becomes 4; the offset is clamped again afterwards, because zooming
        // out shrinks the allowed range.
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        moveTo(getTranslationX(), getTranslationY());
    }

    /**
     * Keeps the zoomed picture covering the view: it may move at most the part that sticks out.
     */
    private void moveTo(float x, float y) {
        // The view scales around its centre by default, so each side sticks out by half the extra
        // size: 1000 px wide at scale 2 allows ±500 px, at scale 1 none.
        float maxX = getWidth() * (getScaleX() - 1f) / 2f;
        float maxY = getHeight() * (getScaleY() - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }
}
