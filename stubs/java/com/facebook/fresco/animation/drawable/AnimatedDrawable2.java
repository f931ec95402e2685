/* Stand-in for Fresco (com.facebook.fresco.animation.drawable.AnimatedDrawable2), a plain one: an
 * animated image with no frames (nothing is decoded here). start and stop tell the listener. */
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Unlike Fresco's, it has no frames and draws nothing; start and stop only flip a running flag and
 * tell the listener only when that changes.
 */
public class AnimatedDrawable2 extends Drawable implements Animatable {

    private AnimationListener mAnimationListener;
    private boolean mRunning;

    public int getFrameCount() {
        return 0;
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    @Override
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationStart(this);
        }
    }

    @Override
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationStop(this);
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
