/* Stand-in for Fresco (com.facebook.fresco.animation.drawable.BaseAnimationListener), a plain one:
 * an AnimationListener that does nothing; override what you need. */
package com.facebook.fresco.animation.drawable;

public class BaseAnimationListener implements AnimationListener {

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
    }
}
