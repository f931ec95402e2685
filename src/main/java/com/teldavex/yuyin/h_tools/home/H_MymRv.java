/*
 * A RecyclerView that leaves mostly horizontal drags to its child views and applies its own
 * interception only when vertical movement is larger.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class H_MymRv extends RecyclerView {

    private float startY,startX;

    public H_MymRv(Context context) {
        super(context);
    }

    public H_MymRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_MymRv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                break;
            // Compares total movement since the down event: from (100,100) to (140,110), deltaX 40
            // beats deltaY 10, and returning false leaves the event with the child; equal movement
            // also returns false.
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                float deltaY = Math.abs(endY-startY);
                float endX = ev.getX();
                float deltaX = Math.abs(endX-startX);
                if (deltaX<deltaY){
                        return super.onInterceptTouchEvent(ev);
                }
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
