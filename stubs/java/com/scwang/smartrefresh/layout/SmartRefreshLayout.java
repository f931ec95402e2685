/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
 * frame around its content that lets the user pull the content down when it is scrolled to the
 * top. Let go past the threshold, it shows a spinner above the content and calls the
 * OnRefreshListener; finishRefresh (after its delay) puts the content back. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Touch events move mState from none to pulling on a downward drag past the touch slop while the
 * content cannot scroll up, to refreshing on release past the header height, and back to none
 * through finishRefresh; unlike the library, which shows a configurable RefreshHeader whose height
 * can be set, this stub shows a plain ProgressBar with a fixed 60dp threshold.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private boolean mEnableRefresh = true;
    private boolean mDisableContentWhenRefresh = false;
    // Kept as set; this layout has no load-more footer and no over-scroll, so they change nothing.
    private boolean mEnableLoadMore = false;
    private boolean mEnableOverScrollDrag = true;
    private boolean mEnableScrollContentWhenRefreshed = true;
    private boolean mLoading = false;
    private Boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;

    private final ProgressBar mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private int mState = STATE_NONE;
    private float mDownY;
    private float mLastY;
    private Runnable mPendingFinish;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(GONE);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (mHeaderHeight - size) / 2;
        addView(mHeader, lp);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    // ---- finishing ----

    @Override
    public RefreshLayout finishRefresh() {
        // This ends the refresh at once with no delay, unlike the library, whose no-argument
        // finishRefresh keeps the header shown until a short minimum time has passed since the
        // refresh began.
        return finishRefresh(0, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
        }
        mPendingFinish = () -> {
            mPendingFinish = null;
            if (noMoreData != null) {
                mNoMoreData = noMoreData;
            }
            if (mState == STATE_REFRESHING) {
                moveContent(0);
                mHeader.setVisibility(GONE);
                mState = STATE_NONE;
            }
        };
        if (delayed <= 0) {
            mPendingFinish.run();
        } else {
            postDelayed(mPendingFinish, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        return this;
    }

    // ---- pulling ----

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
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
        if (mState == STATE_REFRESHING) {
            return mDisableContentWhenRefresh;
        }
        if (!mEnableRefresh) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mState = STATE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !canScrollUp(content())) {
                    mLastY = ev.getY();
                    mDownY = mLastY;
                    mState = STATE_PULLING;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING) {
            return mDisableContentWhenRefresh;
        }
        if (!mEnableRefresh) {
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
                    mState = STATE_PULLING;
                }
                moveContent(Math.min(offset, mHeaderHeight * 2));
                return true;
            case MotionEvent.ACTION_UP:
                if (mState == STATE_PULLING && (mLastY - mDownY) / 2 >= mHeaderHeight) {
                    startRefreshing();
                } else {
                    mState = STATE_NONE;
                    moveContent(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mState = STATE_NONE;
                moveContent(0);
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        moveContent(mHeaderHeight);
        mHeader.setVisibility(VISIBLE);
        mHeader.bringToFront();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }
}
