/*
 * Banner image loader: a radius of zero or less draws the image as is, and a positive radius draws
 * it with rounded corners. The radius and a 1 dp value are converted from dp to pixels first.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.widget.ImageView;

import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;
import com.youth.banner.loader.ImageLoader;

public class H_GlideImageLoader extends ImageLoader {
    private final int radius;

    public H_GlideImageLoader() {
        // The default constructor means no rounding.
        this.radius = 0;
    }

    public H_GlideImageLoader(int radius) {
        this.radius = radius;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(radius<=0){
            H_ImageLoadUtils.setPhoto(context, path, imageView);
        }else{
            // Rounded mode casts the path to String, so other path types throw here.
            H_ImageLoadUtils.setFilletPhoto(context, (String) path, imageView, H_WidgetUtils.dpToPixel(radius), H_WidgetUtils.dpToPixel(1));
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
