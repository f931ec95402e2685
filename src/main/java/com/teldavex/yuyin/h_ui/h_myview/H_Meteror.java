/*
 * initStar starts a timer thread and schedules one repeating task per star; every tick posts shoot
 * to the main thread, which animates the star across its parent. The two stars share that thread
 * and handler but keep their own periods. finishMyHandlerThread removes pending ticks and queued
 * shoots, stops the thread and clears both stars' animations.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 流星：两颗星各自按周期从布局中的位置向左下划过并淡出。计时放在自己的HandlerThread里，
 * 动画在主线程播放；页面销毁时调用finishMyHandlerThread结束。
 */
public class H_Meteror {

    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ImageView mStarOne, mStarTwo;

    /**
     * @param starOne     第一颗星
     * @param durationOne 第一颗星每次划过的时长（也是它的周期），毫秒
     * @param starTwo     第二颗星
     * @param durationTwo 第二颗星每次划过的时长（也是它的周期），毫秒
     * @param delay       第一次出现前的等待，毫秒
     */
    public void initStar(ImageView starOne, int durationOne, ImageView starTwo, int durationTwo, int delay) {
        mStarOne = starOne;
        mStarTwo = starTwo;
        mHandlerThread = new HandlerThread("H_Meteror");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
        schedule(starOne, durationOne, delay);
        schedule(starTwo, durationTwo, delay);
    }

    /**
     * The task reposts itself every duration ms, so each new shot starts as the last one ends:
     * with delay 1000 and duration 3000, shots start at about 1000, 4000 and 7000 ms.
     */
    private void schedule(final ImageView star, final int duration, int delay) {
        mThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shoot(star, duration);
                    }
                });
                mThreadHandler.postDelayed(this, duration);
            }
        }, delay);
    }

    private void shoot(ImageView star, int duration) {
        View parent = (View) star.getParent();
        // Uses the parent's width once the parent is laid out, and the screen width otherwise.
        int distance = parent != null && parent.getWidth() > 0 ? parent.getWidth()
                : star.getResources().getDisplayMetrics().widthPixels;
        AnimationSet set = new AnimationSet(true);
        // Moves left and down by the same distance, a 45-degree path: with a width of 1080 the
        // star ends 1080px left of and 1080px below where it started.
        set.addAnimation(new TranslateAnimation(0, -distance, 0, distance));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(duration);
        star.setVisibility(View.VISIBLE);
        star.startAnimation(set);
    }

    /**
     * 停止流星并结束计时线程
     */
    public void finishMyHandlerThread() {
        if (mHandlerThread != null) {
            mThreadHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
            // Set to null so a second call skips the thread part.
            mHandlerThread = null;
        }
        // Clears shoots already queued on the main thread; only this handler's own posts are
        // removed.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mStarOne != null) {
            mStarOne.clearAnimation();
        }
        if (mStarTwo != null) {
            mStarTwo.clearAnimation();
        }
    }
}
