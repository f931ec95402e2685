/* Stand-in for XRefreshView (com.andview.refreshview.XRefreshView): a frame around a list that
 * refreshes and loads more. Pulling the content down from its top and letting go past the
 * threshold shows a spinner and calls onRefresh(true); reaching the end of the list (scrolling or
 * dragging up there) calls onLoadMore(false) while load-more is on. stopRefresh, stopLoadMore and
 * setLoadComplete end those states; the list's XRefreshViewFooter follows them. */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        /** isPullDown: true when the user pulled the content down. */
        void onRefresh(boolean isPullDown);

        /** isSilence: true when loading started without the user reaching the end. */
        void onLoadMore(boolean isSilence);
    }

    /** A listener that does nothing; override what you need. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mMoveForHorizontal = false;
    private XRefreshViewListener mListener;

    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private boolean mLoadComplete = false;

    /**
     * A bare indeterminate spinner stands in for the real view's default header, which shows an
     * arrow, a hint and the last refresh time.
     */
    private final ProgressBar mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private boolean mPulling = false;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(GONE);
        int size = (int) (32 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (mHeaderHeight - size) / 2;
        addView(mHeader, lp);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable) {
            mLoading = false;
        }
        updateFooter();
    }

    public void setMoveForHorizontal(boolean isForHorizontalMove) {
        mMoveForHorizontal = isForHorizontalMove;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    /** Shows the spinner and calls onRefresh(true), once the user has pulled far enough. */
    private void startRefresh() {
        // This is reached only by a released pull here, while the real view also offers a public
        // startRefresh so code can refresh without a pull.
        if (!mPullRefreshEnable || mRefreshing) {
            return;
        }
        mRefreshing = true;
        // The content jumps with no animation, here and when the refresh stops, where the real
        // view scrolls it smoothly.
        moveContent(mHeaderHeight);
        mHeader.setVisibility(VISIBLE);
        mHeader.bringToFront();
        if (mListener != null) {
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        mRefreshing = false;
        mPulling = false;
        moveContent(0);
        mHeader.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    /** true: every page is loaded, load-more stops and the footer says so; false: it may load again. */
    public void setLoadComplete(boolean hasComplete) {
        mLoadComplete = hasComplete;
        mLoading = false;
        updateFooter();
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoading || mLoadComplete || mRefreshing) {
            return;
        }
        mLoading = true;
        updateFooter();
        if (mListener != null) {
            // Always false here, since silent loading is not offered, unlike the real view.
            mListener.onLoadMore(false);
        }
    }

    // ---- content and footer ----

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader) {
                return child;
            }
        }
        return null;
    }

    /**
     * Only a RecyclerView is searched for, so for other content load-more starts only by dragging
     * up at the end; the real view also handles ListView, ScrollView and similar content.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchList() {
        RecyclerView list = findList(content());
        if (list != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mScrollListener);
            }
            mWatchedList = list;
            if (list != null) {
                list.addOnScrollListener(mScrollListener);
            }
        }
    }

    private void updateFooter() {
        RecyclerView list = mWatchedList != null ? mWatchedList : findList(content());
        if (list != null && list.getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter) list.getAdapter()).getCustomLoadMoreView();
            if (footer instanceof XRefreshViewFooter) {
                syncFooter((XRefreshViewFooter) footer);
            }
        }
    }

    /** Makes the footer show this view's load-more state. */
    void syncFooter(XRefreshViewFooter footer) {
        if (!mPullLoadEnable) {
            footer.show(false);
            return;
        }
        footer.show(true);
        if (mLoadComplete) {
            footer.showComplete();
        } else if (mLoading) {
            footer.showLoading();
        } else {
            footer.showNormal();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mScrollListener);
            mWatchedList = null;
        }
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                watchList();
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mMoveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                    break;
                }
                if (mPullRefreshEnable && dy > mTouchSlop && !canScroll(content(), -1)) {
                    mDownY = mLastY = ev.getY();
                    mPulling = true;
                    return true;
                }
                if (dy < -mTouchSlop && !canScroll(content(), 1)) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || !mPullRefreshEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastY = ev.getY();
                float offset = Math.max(0, (mLastY - mDownY) / 2);
                if (offset > 0) {
                    mPulling = true;
                }
                moveContent(Math.min(offset, mHeaderHeight * 2));
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling && (mLastY - mDownY) / 2 >= mHeaderHeight) {
                    mPulling = false;
                    startRefresh();
                } else {
                    mPulling = false;
                    moveContent(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                moveContent(0);
                return true;
            default:
                return true;
        }
    }
}
