/*
 * A LayoutManager for full-page swiping lists. Attaching installs a PagerSnapHelper, so scrolling
 * settles on one page, and registers this class for child detach events; detaching undoes both.
 * The first layout with children reports its page once. Each idle scroll state reports the current
 * page if it differs from the last one reported. A page leaving the screen is reported along with
 * the direction of the latest scroll step.
 */
package com.teldavex.yuyin.h_tools.find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldavex.yuyin.h_interfaces.H_OnViewPagerListener;

/**
 * 整页翻动的LayoutManager（视频列表）：PagerSnapHelper让每次滑动停在一整页上，
 * 第一次布局完成、换页、页面移出屏幕时通过H_OnViewPagerListener通知。
 */
public class H_PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * One instance is reused across attaches; attaching it to null on detach frees it for the next
     * attach.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private H_OnViewPagerListener mOnViewPagerListener;
    /**
     * Last scroll step; zero or more means the list moved toward the next page.
     */
    private int mDrift;
    /**
     * Set once and never reset, so onInitComplete fires only for the first layout that has
     * children.
     */
    private boolean mInitComplete;
    /**
     * The page last reported, compared in onScrollStateChanged so an idle state on the same page
     * is not reported again.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public H_PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(H_OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper both settles scrolls on a page and, through currentView, picks which
        // page counts as current.
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removing both here prevents a duplicate listener or a second snap-helper attach if this
        // manager is attached again.
        view.removeOnChildAttachStateChangeListener(this);
        mSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The first layout that has a page on screen reports it once.
        if (!mInitComplete && getChildCount() > 0) {
            View view = currentView();
            mInitComplete = true;
            mSelectedPosition = getPosition(view);
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onInitComplete(view);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are reported only after scrolling stops, not while dragging or settling.
        if (state != RecyclerView.SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        View view = currentView();
        int position = getPosition(view);
        // A drag that ends on the same page reports nothing.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnViewPagerListener != null) {
                // The second argument is true only for the last adapter item, for example position
                // 9 of 10 items.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, view);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, so detach callbacks fired during this step see its direction.
        // A positive dy moves toward later items.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null) {
            // The flag is true when the last step was zero or moved toward later items.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view), view);
        }
    }

    private View currentView() {
        // findSnapView returns null when it finds no page to snap to, and the first child is used
        // then; callers check there is at least one child first.
        View view = mSnapHelper.findSnapView(this);
        return view != null ? view : getChildAt(0);
    }
}
