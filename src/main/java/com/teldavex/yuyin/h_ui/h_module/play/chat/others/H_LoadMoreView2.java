package com.teldavex.yuyin.h_ui.h_module.play.chat.others;

import com.teldavex.yuyin.R;

/**
 * Load-more footer of the footprint (trace) list: H_LoadMoreView1's views in lighter text.
 */
public class H_LoadMoreView2 extends H_LoadMoreView1 {

    @Override
    public int getLayoutId() {
        return R.layout.h_load_more_view2;
    }
}
