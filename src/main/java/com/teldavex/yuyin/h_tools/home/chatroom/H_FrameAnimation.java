/*
 * Plays frames by setting each resource as the ImageView's background and chaining postDelayed
 * calls on that same view, one per frame.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.widget.ImageView;

/**
 * 逐帧动画：按顺序把帧图设为ImageView的背景，每帧停留duration毫秒；isRepeat为true时循环播放。
 * 创建后即开始播放（第一帧在下一次消息循环时显示，所以紧接着设置的监听也能收到开始回调）。
 */
public class H_FrameAnimation {

    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;
    private AnimationListener mAnimationListener;

    public H_FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.mImageView = imageView;
        this.mFrameRes = frameRes;
        this.mDuration = duration;
        this.mIsRepeat = isRepeat;
        // Posting defers the start callback and first frame, and the listener field is read at
        // each event, so a listener set later still gets later callbacks.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }
                play(0);
            }
        });
    }

    public void setAnimationListener(AnimationListener listener) {
        this.mAnimationListener = listener;
    }

    /**
     * The frame is shown now and the next step comes after mDuration: 3 frames at 100 ms show at
     * 0, 100 and 200 ms, then at 300 ms the cycle restarts with onAnimationRepeat or ends with
     * onAnimationEnd.
     */
    private void play(final int index) {
        mImageView.setBackgroundResource(mFrameRes[index]);
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index < mFrameRes.length - 1) {
                    play(index + 1);
                } else if (mIsRepeat) {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationRepeat();
                    }
                    play(0);
                } else if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }
        }, mDuration);
    }

    /**
     * 动画开始、结束、重复的回调
     */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
