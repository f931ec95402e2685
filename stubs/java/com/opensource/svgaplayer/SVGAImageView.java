/* Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView), a plain one: an ImageView
 * that "plays" its SVGADrawable without rendering frames. startAnimation runs for no time: the
 * SVGACallback's onFinished follows on the main thread; stopAnimation ends it early. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback mCallback;
    private int mLoops;
    private boolean mAnimating = false;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = () -> {
        mAnimating = false;
        if (mCallback != null) {
            mCallback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How often the animation would repeat; with no frames to play it ends after one pass. */
    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        mMainHandler.removeCallbacks(mFinish);
        mAnimating = true;
        mMainHandler.post(mFinish);
    }

    public void stopAnimation() {
        mMainHandler.removeCallbacks(mFinish);
        mAnimating = false;
    }
}
