/*
 * Loads an image into an ImageView through Glide and plays a GIF once. It then notifies a listener
 * after the total of the GIF's frame delays. If loading fails, the listener is notified straight
 * away on the UI thread.
 */
package com.teldavex.yuyin.h_tools.common;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class H_GifLoadOneTimeGif {
    /**
     * The listener is called from every outcome, so it must not be null.
     */
    public static void loadOneTimeGif(final Activity activity, Object object, ImageView iv,GifListener listener){
        Glide.with(activity)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Object, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.gifPlayComplete();
                            }
                        });
                        // Returning false lets Glide continue its own handling of the failure on
                        // the target.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                        GifDrawable drawable = (GifDrawable) resource;
                        GifDecoder decoder = drawable.getDecoder();
                        //从Decoder中取得总时间
                        int duration = 0;
                        // Total play time is the sum of the frame delays: 10 frames at 100 ms each
                        // give a 1000 ms delay.
                        for (int i = 0; i < drawable.getFrameCount(); i++) {
                            duration += decoder.getDelay(i);
                        }
                        //延时
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.gifPlayComplete();
                                    }
                                });
                            }
                        }, duration);
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(iv, 1));
    }

    public interface GifListener{
        void gifPlayComplete();
    }
}
