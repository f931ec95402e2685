/*
 * Gives a ScrollView an elastic edge. When its content child is at the top and dragged further
 * down, or at the bottom and dragged further up, the child moves by half the finger distance
 * instead of scrolling, then animates back on release. onLayout records the child's resting
 * bounds. dispatchTouchEvent decides when a pull starts, moves the child with layout(), consumes
 * those moves and restores the child on up or cancel. mPullDirection is the shared state that
 * tells whether a pull is in progress.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 有回弹效果的ScrollView：在顶部继续下拉或在底部继续上拉时，内容跟着手指移动一半的距离，
 * 松手后弹回原位。
 */
public class H_ReboundScrollView extends ScrollView {

    private static final float MOVE_FACTOR = 0.5f;
    private static final int ANIM_TIME = 300;

    private View mContentView;
    private final Rect mOriginalRect = new Rect();
    private float mStartY;
    /**
     * 1 while pulled down at the top, -1 while pulled up at the bottom, 0 otherwise.
     */
    private int mPullDirection;

    public H_ReboundScrollView(Context context) {
        super(context);
    }

    public H_ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
            // The resting bounds are only replaced while no pull is active, so a layout during a
            // pull keeps the bounds the pull started from.
            if (mPullDirection == 0) {
                mOriginalRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(), mContentView.getBottom());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before the first layout there is no child reference, so touches go straight to the
        // ScrollView.
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // A pull begins only when the view is already at an edge and the finger has passed
                // mStartY in the overscroll direction. Otherwise mStartY follows the finger, so a
                // later pull is measured from the point where the edge was reached.
                if (mPullDirection == 0) {
                    boolean atTop = getScrollY() == 0;
                    boolean atBottom = getScrollY() + getHeight() >= mContentView.getHeight();
                    if (atTop && y > mStartY) {
                        mPullDirection = 1;
                    } else if (atBottom && y < mStartY) {
                        mPullDirection = -1;
                    } else {
                        mStartY = y;
                        break;
                    }
                }
                // Example: with the finger 100 px below mStartY during a downward pull, offset is
                // 50 and the child is placed 50 px lower.
                int offset = (int) ((y - mStartY) * MOVE_FACTOR);
                // Moving back past the start point ends the pull; scrolling goes on normally.
                if (offset * mPullDirection <= 0) {
                    offset = 0;
                }
                mContentView.layout(mOriginalRect.left, mOriginalRect.top + offset, mOriginalRect.right, mOriginalRect.bottom + offset);
                if (offset == 0) {
                    mPullDirection = 0;
                    mStartY = y;
                    break;
                }
                // Consuming the move keeps the ScrollView from scrolling while the child is
                // displaced.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection != 0) {
                    // The animation runs from the current displacement, read before the reset
                    // below, to 0. The layout call then puts the child back at once, so it is seen
                    // sliding home over 300 ms.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, mContentView.getTop() - mOriginalRect.top, 0);
                    animation.setDuration(ANIM_TIME);
                    mContentView.startAnimation(animation);
                    mContentView.layout(mOriginalRect.left, mOriginalRect.top, mOriginalRect.right, mOriginalRect.bottom);
                    mPullDirection = 0;
                    // The release ends a pull, not a tap: children get a cancel.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
