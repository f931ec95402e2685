/*
 * Shows one image full screen: the url extra is loaded by Glide into an H_PhotoView.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PhotoView;

/**
 * 功能模块：查看大图
 **/
public class H_Activity_BigImage extends BaseActivity {
    @BindView(R.id.image)
    H_PhotoView image;
    @Override
    protected int initLayout() {
        return R.layout.h_activity_big_image;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Glide loads asynchronously, so enable() runs before the image arrives.
        Glide.with(this).load(url).into(image);
        image.enable();
    }

}
