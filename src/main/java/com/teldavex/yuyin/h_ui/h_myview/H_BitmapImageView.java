/*
 * A plain ImageView subclass that adds no behaviour; its three constructors only pass through, and
 * the two-argument one allows inflation from layouts.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 礼物动画里用的图片View（代码里创建，也用在礼物横幅布局里）
 */
public class H_BitmapImageView extends ImageView {

    public H_BitmapImageView(Context context) {
        super(context);
    }

    public H_BitmapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_BitmapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
