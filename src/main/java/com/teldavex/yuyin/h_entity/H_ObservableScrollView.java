/*
 * A ScrollView that reports each scroll change to one optional listener. onScrollChanged first
 * runs the framework's own handling and then forwards the same four values. Per the Android View
 * contract, t and oldt are the current and previous vertical offsets: scrolling down 40 px from
 * the top gives t = 40 and oldt = 0.
 */
package com.teldavex.yuyin.h_entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class H_ObservableScrollView extends ScrollView {

    /**
     * Holds only one listener; each call to the setter replaces the previous one.
     */
    private OnObservableScrollViewListener mOnObservableScrollViewListener;

    public H_ObservableScrollView(Context context) {
        super(context);
    }

    public H_ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

    /**
     * Passing null stops forwarding without affecting scrolling.
     */
    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        mOnObservableScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The framework handling runs before the callback, so the listener sees the view after the
        // scroll has been applied.
        super.onScrollChanged(l, t, oldl, oldt);

        if (null != mOnObservableScrollViewListener) {
            mOnObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }
}
