/* Stand-in for Fresco (com.facebook.fresco.animation.drawable.AnimationListener), a plain one:
 * told how an AnimatedDrawable2 plays. */
package com.facebook.fresco.animation.drawable;

public interface AnimationListener {

    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);

    void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber);
}
