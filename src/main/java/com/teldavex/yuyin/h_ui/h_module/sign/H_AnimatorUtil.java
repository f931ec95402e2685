package com.teldavex.yuyin.h_ui.h_module.sign;

import android.animation.Animator;

/**
 * Animation helpers of the sign-in screens.
 */
public class H_AnimatorUtil {

    /**
     * AnimatorListener whose callbacks do nothing, so a caller overrides only the one it needs
     * (the sign-in screens override onAnimationEnd).
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
