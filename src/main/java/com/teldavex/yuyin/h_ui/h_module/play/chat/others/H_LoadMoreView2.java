package com.teldavex.yuyin.h_ui.h_module.play.chat.others;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.teldavex.yuyin.R;

/**
 * Load-more footer of the footprint (trace) list: one view each for loading, failed
 * (tap to retry) and no more data.
 */
public class H_LoadMoreView2 extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.h_load_more_view2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.h_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.h_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.h_load_more_end;
    }
}
