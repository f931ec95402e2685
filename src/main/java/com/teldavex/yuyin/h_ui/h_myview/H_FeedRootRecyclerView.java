/*
 * A RecyclerView that reports, on each scroll callback, whether the scroll counts as fast or slow.
 * A step of under 50 pixels is slow. A larger step is fast only while the list can still scroll
 * both up and down, and slow once it has reached either end.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class H_FeedRootRecyclerView extends RecyclerView {


    public interface ScrollFastListener{
         void scrollFast();
         void scrollSlow();
    }

    /**
     * Optional: with no listener set, onScrolled only passes through to RecyclerView.
     */
    public ScrollFastListener listener;

    public H_FeedRootRecyclerView(Context context) {
        super(context);
    }

    public H_FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); 
    }

    public void setOnScrollFastListener(ScrollFastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Examples: dy = 30 calls scrollSlow. dy = 80 mid-list calls scrollFast. dy = 80 right
        // after the list reaches its bottom calls scrollSlow, because canScrollVertically(1) is
        // then false.
        if(listener != null) {
            if(Math.abs(dy) < 50){
                listener.scrollSlow();
            }else {
                boolean canScrollVertically = canScrollVertically(1) && canScrollVertically(-1);
                if (canScrollVertically) {
                    listener.scrollFast();
                } else {
                    listener.scrollSlow();
                }
            }
        }
        // The listener is told before RecyclerView's own onScrolled runs.
        super.onScrolled(dx, dy);
    }
}
