/*
 * Picasso transformation that redraws a bitmap with rounded corners of a fixed pixel radius; key
 * includes the radius so cached results differ per radius.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class H_RadiusTransformation implements Transformation {

    private final int radius;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public H_RadiusTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Clamp tiling never repeats source pixels, and corners outside the rounded rect stay
        // transparent in the ARGB_8888 copy.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (source != bitmap) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "radius(" + radius + ")";
    }
}
