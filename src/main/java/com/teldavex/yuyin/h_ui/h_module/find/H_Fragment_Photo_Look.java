/*
 * Shows one image from a url in a full-screen H_PhotoView. The url travels in the fragment's
 * arguments and is read back when the view is set up. Once Glide delivers the bitmap, images
 * taller than the screen's proportions switch to CENTER_INSIDE so the whole image fits. Tapping
 * the image posts an event with a fixed code.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PhotoView;

/**
 * Suppresses the lint warning for a fragment constructor with a parameter. The url is kept in the
 * fragment's arguments, so a fragment the system restores through the empty constructor has it too.
 */
@SuppressLint("ValidFragment")
public class H_Fragment_Photo_Look extends BaseFragment {

    @BindView(R.id.imageView)
    H_PhotoView imageView;
    private String url = "";

    /**
     * The system needs this empty constructor to recreate the fragment. The url then comes back
     * from the saved arguments.
     */
    public H_Fragment_Photo_Look() {
    }

    public H_Fragment_Photo_Look(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_photo_look;
    }

    @Override
    protected void initData() {
        // initData reads the url from the arguments, not from a field set by the constructor.
        url = getArguments().getString("url");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dimensions are held as doubles so the ratios below are not cut off by integer
        // division.
        final double dmH = dm.heightPixels;
        final double dmW = dm.widthPixels;
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                double bH = resource.getHeight();
                double bW = resource.getWidth();
                // The height-to-width ratios of the screen and the bitmap are compared. For
                // example, a 1920x1080 screen gives 1.78 and a 3000x1000 image gives 3.0, so the
                // image is taller and is fitted whole. Otherwise the layout's own scale type
                // stays.
                if (dmH / dmW < bH / bW){
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                imageView.setImageBitmap(resource);
            }
        });
        imageView.enable();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends the same event code through H_EventBusUtil.
                H_EventBusUtil.sendEvent(new H_Event(1048665));
            }
        });
    }

}
