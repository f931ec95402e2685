/* Stand-in for XRefreshView (com.andview.refreshview.XRefreshViewFooter): the load-more row at the
 * end of a BaseRecyclerAdapter's list. It shows a spinner while the XRefreshView around it loads
 * the next page, a line when there is nothing more, and hides while load-more is off. Built in
 * code, no resources. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRefreshViewFooter extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mHint;
    private final int mHeight;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        mHeight = (int) (50 * density);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = (int) (20 * density);
        addView(mProgress, new LayoutParams(size, size));
        mHint = new TextView(context);
        mHint.setPadding((int) (8 * density), 0, 0, 0);
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mHeight));
        showNormal();
    }

    /** Waiting for the user to reach the end. */
    void showNormal() {
        mProgress.setVisibility(GONE);
        mHint.setText("上拉加载更多");
    }

    /** The next page is on its way. */
    void showLoading() {
        mProgress.setVisibility(VISIBLE);
        mHint.setText("正在加载...");
    }

    /** Nothing more to load. */
    void showComplete() {
        mProgress.setVisibility(GONE);
        mHint.setText("没有更多了");
    }

    /** Shows or hides the whole row. */
    void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            int height = show ? mHeight : 0;
            if (lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes the state of the XRefreshView the list sits in.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof XRefreshView) {
                ((XRefreshView) p).syncFooter(this);
                break;
            }
        }
    }
}
