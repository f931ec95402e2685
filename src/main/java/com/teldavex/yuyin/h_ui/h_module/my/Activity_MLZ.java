/*
 * Screen that only shows the activity_mlz layout and loads no data.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

public class Activity_MLZ extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_mlz;
    }

    @Override
    protected void initData() {

    }
}
