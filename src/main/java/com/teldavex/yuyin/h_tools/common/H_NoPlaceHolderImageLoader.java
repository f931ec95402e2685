/*
 * Supplies a banner ImageLoader that draws each item with rounded corners of the given radius, 15
 * when built without arguments, or through H_ImageLoadUtils.setPhoto when the radius is zero or
 * less, and builds each item view with left and right padding.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 类描述:轮播图片加载方式
 */

public class H_NoPlaceHolderImageLoader extends ImageLoader {
    private final int radius;

    public H_NoPlaceHolderImageLoader(int radius) {
        this.radius = radius;
    }

    public H_NoPlaceHolderImageLoader() {
        this.radius = 15;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Without rounding, setPhoto adds an error drawable; the rounded branch has no placeholder
        // or error image.
        if (radius <= 0) {
            H_ImageLoadUtils.setPhoto(context, path, imageView);
        } else {
            try {
                Glide.with(context).load(path)
                        .bitmapTransform(new RoundedCornersTransformation(context, radius, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade(1000)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView newImageView = new ImageView(context);
        // padValue from H_WidgetUtils.dpToPixel(2) pads left and right only, leaving top and
        // bottom at 0.
        int padValue = H_WidgetUtils.dpToPixel(2);
        newImageView.setPadding(padValue, 0, padValue, 0);
        return newImageView;
    }


}
