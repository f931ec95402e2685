/*
 * A FrameLayout that the user can drag anywhere inside its parent, and that slides to the nearer
 * side edge when released; taps that never move past the touch slop still reach its children. Both
 * onInterceptTouchEvent and onTouchEvent pass every event to the same track method. Track records
 * the down point, turns the gesture into a drag once the finger has moved past the slop, moves the
 * view within the parent's bounds, and starts the snap animation on release or cancel.
 */
package com.teldavex.yuyin.h_ui.h_myview.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮块（如订单详情页的红包）：拖动时跟随手指，限制在父布局内；松手后贴到较近的左边或右边。
 * 没有拖动时，点击照常交给里面的子View。
 */
public class H_FloatView extends FrameLayout {

    private final int mTouchSlop;
    /**
     * Raw screen coordinates at ACTION_DOWN; raw values are used because the view moves under the
     * finger, which would skew coordinates taken relative to the view.
     */
    private float mDownRawX, mDownRawY;
    /**
     * The view's position at ACTION_DOWN; each move sets start plus the finger's total offset, not
     * an accumulated delta, so rounding never builds up.
     */
    private float mStartX, mStartY;
    private boolean isDragging;

    public H_FloatView(Context context) {
        this(context, null);
    }

    public H_FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H_FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the super onTouchEvent consume ACTION_DOWN, so the view keeps
        // getting the gesture even when no child takes the touch.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Returning true once dragging steals the gesture from the child, which then receives
        // ACTION_CANCEL; later events go straight to onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // For a DOWN that no child takes, track runs in both methods; it only records the same
        // values again, so the repeat does no harm.
        track(ev);
        if (isDragging) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mStartX = getX();
                mStartY = getY();
                isDragging = false;
                // Stops a snap still running from the last release, so it does not pull the view
                // away during the new gesture.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownRawX;
                float dy = ev.getRawY() - mDownRawY;
                // Example with a slop of 16px: dx=10, dy=12 gives about 15.6 and stays a tap,
                // while dx=12, dy=12 gives about 17 and starts a drag.
                if (!isDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    isDragging = true;
                    if (getParent() != null) {
                        // Keeps an outer scrolling parent from taking over the gesture once the
                        // drag has begun.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isDragging) {
                    View parent = (View) getParent();
                    // Clamped to the range from 0 to parent width minus view width. With a parent
                    // of 1080, a view of 200, a start of 900 and dx of 50, the result is 950,
                    // limited to 880.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), mStartX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), mStartY + dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    View parent = (View) getParent();
                    // Compares the view's centre to the parent's centre. On a 1080 parent, a
                    // 200-wide view at x=300 has its centre at 400, below 540, so it goes to 0;
                    // otherwise it goes to 880. Only X animates, so Y stays where the view was
                    // dropped.
                    float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(targetX).setDuration(200).start();
                }
                break;
        }
    }
}
