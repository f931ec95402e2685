/*
 * Lays out a row whose first child is the content and whose other non-gone children are menu
 * buttons placed just outside one side. It reveals the buttons by scrolling the whole layout
 * horizontally, with scrollX positive for left swipe and negative for right swipe. onMeasure sizes
 * the row from the content alone and sums the button widths into mMenuWidth, and onLayout places
 * the buttons. dispatchTouchEvent turns horizontal drags into clamped scrollTo calls and, on
 * release, opens or closes by fling speed or by how far the row is open; animateTo runs that
 * change. The static mViewCache, shared by every instance, holds the row last expanded and not yet
 * closed.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * 侧滑菜单：第一个子View是内容，其余子View是菜单按钮，排在内容的右侧（左滑打开，默认）
 * 或左侧（setLeftSwipe(false)，右滑打开）。同一时间只有一个菜单打开（getViewCache）；
 * 打开时点内容区会先关闭菜单。iOS模式下另一条的菜单还开着时，这一条的本次触摸只用来关闭那个菜单。
 */
public class H_SwipeMenuLayout extends ViewGroup {

    /**
     * Set by smoothExpand and cleared by smoothClose or quickClose of the same row. A touch down
     * on any other row closes it.
     */
    private static H_SwipeMenuLayout mViewCache;

    private boolean isSwipeEnable = true;
    private boolean isIos = true;
    private boolean isLeftSwipe = true;

    private final int mTouchSlop;
    private final int mFlingVelocity;
    private int mMenuWidth;
    /**
     * mDownX and mDownY are raw screen coordinates of the down. mLastX is the raw X of the
     * previous drag step and gives each scroll delta.
     */
    private float mDownX, mDownY, mLastX;
    private boolean isDragging;
    /**
     * Set when a down only closed another row's menu in iOS mode; the rest of that gesture is
     * swallowed.
     */
    private boolean isBlocked;
    /**
     * True when the gesture started on the content of this row while it was open, so releasing
     * closes it.
     */
    private boolean isClosingByTouch;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public H_SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public H_SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H_SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Ten times the platform minimum fling speed, in px per second to match
        // computeCurrentVelocity(1000) below.
        mFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 10;
        // Being clickable makes the view's own touch handling accept the down, so the layout keeps
        // getting move and up events even when no child takes the touch.
        setClickable(true);
    }

    /**
     * 当前打开着菜单的那一条，没有则为null
     */
    public static H_SwipeMenuLayout getViewCache() {
        return mViewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public H_SwipeMenuLayout setIos(boolean ios) {
        isIos = ios;
        return this;
    }

    public H_SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // Only the content is measured against the parent's spec. The row size is the content plus
        // margins and padding, so the buttons never widen the row.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int width = content.getMeasuredWidth() + contentParams.leftMargin + contentParams.rightMargin + getPaddingLeft() + getPaddingRight();
        int height = content.getMeasuredHeight() + contentParams.topMargin + contentParams.bottomMargin + getPaddingTop() + getPaddingBottom();
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        // The menu buttons are as tall as the row.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // A button with a fixed width gets exactly that width. match_parent or wrap_content
            // widths get an unspecified spec and take their natural width.
            int menuWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
            // Example: buttons 80 px and 100 px wide, each with 10 px left and right margins, give
            // mMenuWidth 80+20+100+20 = 220.
            mMenuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams cp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + cp.leftMargin;
        int top = getPaddingTop() + cp.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // For left swipe the buttons start right of the content's right margin and run rightward.
        // For right swipe they run leftward from the content's left margin into negative x. Either
        // way, a scroll of mMenuWidth in the matching direction brings them into view.
        int menuRight = content.getLeft() - cp.leftMargin;
        int menuLeft = content.getRight() + cp.rightMargin;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuTop = getPaddingTop() + lp.topMargin;
            if (isLeftSwipe) {
                menuLeft += lp.leftMargin;
                menu.layout(menuLeft, menuTop, menuLeft + menu.getMeasuredWidth(), menuTop + menu.getMeasuredHeight());
                menuLeft += menu.getMeasuredWidth() + lp.rightMargin;
            } else {
                menuRight -= lp.rightMargin;
                menu.layout(menuRight - menu.getMeasuredWidth(), menuTop, menuRight, menuTop + menu.getMeasuredHeight());
                menuRight -= menu.getMeasuredWidth() + lp.leftMargin;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                isBlocked = false;
                isClosingByTouch = false;
                mDownX = mLastX = ev.getRawX();
                mDownY = ev.getRawY();
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                mVelocityTracker.clear();
                // Another open row is closed first. In iOS mode the down is consumed here without
                // reaching super, so this row's children see no part of the gesture.
                if (mViewCache != null && mViewCache != this) {
                    mViewCache.smoothClose();
                    if (isIos) {
                        isBlocked = true;
                        return true;
                    }
                }
                // Stops any running animation so the finger takes over from the current scroll
                // position. The flag set next is read by onInterceptTouchEvent during
                // super.dispatchTouchEvent, so a down on open content is taken from the children
                // at once.
                cancelAnimator();
                // A tap on the content of an open row only closes the menu.
                isClosingByTouch = getScrollX() != 0 && isOnContent(ev.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBlocked) {
                    return true;
                }
                mVelocityTracker.addMovement(ev);
                float rawX = ev.getRawX();
                // A drag starts only when horizontal travel since the down exceeds the touch slop
                // and also the vertical travel. The parent is then told not to intercept, so a
                // vertical list cannot take the gesture. mLastX is reset so the slop distance is
                // not applied as a jump.
                if (!isDragging && Math.abs(rawX - mDownX) > mTouchSlop
                        && Math.abs(rawX - mDownX) > Math.abs(ev.getRawY() - mDownY)) {
                    isDragging = true;
                    mLastX = rawX;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isDragging) {
                    // Example for left swipe: the finger moves 20 px left, mLastX - rawX is 20,
                    // and scrollX grows by 20 within 0..mMenuWidth, moving the content left.
                    scrollTo(clamp(getScrollX() + (int) (mLastX - rawX)), 0);
                    mLastX = rawX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The swallowed gesture ends here and the flag is cleared for the next one.
                if (isBlocked) {
                    isBlocked = false;
                    return true;
                }
                if (isDragging) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    // Positive toward opening.
                    float openVelocity = isLeftSwipe ? -velocity : velocity;
                    // Fast flings decide directly. Otherwise the row opens when more than 30% of
                    // the menu shows, e.g. with mMenuWidth 220 when |scrollX| exceeds 66.
                    if (openVelocity > mFlingVelocity) {
                        smoothExpand();
                    } else if (openVelocity < -mFlingVelocity) {
                        smoothClose();
                    } else if (Math.abs(getScrollX()) > mMenuWidth * 0.3f) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (isClosingByTouch) {
                    // A touch that neither dragged nor started on open content changes nothing
                    // here.
                    smoothClose();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging or closing by touch, the layout takes events from its children so no
        // button or content click fires. Children already in the gesture receive a cancel, as
        // ViewGroup does when interception starts.
        if (isSwipeEnable && (isDragging || isClosingByTouch)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Tells whether x, in this view's coordinates, lies on the visible part of the content.
     * Example: width 1000 with scrollX 220 means x < 780; scrollX -220 means x > 220.
     */
    private boolean isOnContent(float x) {
        int scrollX = getScrollX();
        return scrollX > 0 ? x < getWidth() - scrollX : x > -scrollX;
    }

    private int clamp(int scrollX) {
        return isLeftSwipe ? Math.max(0, Math.min(mMenuWidth, scrollX)) : Math.max(-mMenuWidth, Math.min(0, scrollX));
    }

    /**
     * 展开菜单
     */
    public void smoothExpand() {
        // Recorded before the animation, so a touch on another row during it already closes this
        // one.
        mViewCache = this;
        animateTo(isLeftSwipe ? mMenuWidth : -mMenuWidth);
    }

    /**
     * 动画关闭菜单
     */
    public void smoothClose() {
        // The shared field is only cleared when it points at this row, so closing this row does
        // not forget a different open one.
        if (mViewCache == this) {
            mViewCache = null;
        }
        animateTo(0);
    }

    /**
     * 立即关闭菜单（无动画）
     */
    public void quickClose() {
        if (mViewCache == this) {
            mViewCache = null;
        }
        // Cancelling first keeps a running animation from scrolling the row again after the jump
        // to 0.
        cancelAnimator();
        scrollTo(0, 0);
    }

    private void animateTo(int target) {
        cancelAnimator();
        // Animates from the current scroll to the target over 250 ms with deceleration, replacing
        // any animation in progress.
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        mAnimator.setDuration(250);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached open row is closed at once so the static field stops referring to it, and the
        // velocity tracker is returned.
        if (mViewCache == this) {
            quickClose();
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // These overrides give every child MarginLayoutParams, which onMeasure and onLayout cast
        // to. Children added with other params are converted by generateLayoutParams(p).
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
