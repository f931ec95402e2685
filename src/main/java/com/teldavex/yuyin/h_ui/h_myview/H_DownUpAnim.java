/*
 * A static helper that slides a view up into place.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 面板上下移动的动画
 */
public class H_DownUpAnim {

    /**
     * 从自身底部滑上来
     */
    public static void upTranslate(View view) {
        // Y runs from one own height to 0, so a 400px panel starts 400px below its spot and rises
        // over 300ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
