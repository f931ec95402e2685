/*
 * Shows a titled screen with a back button and places a new H_Fragment_Greet into the fl
 * container.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

public class H_Activity_Greet extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initData() {
        tvTitle.setText("打招呼");
        // The fragment is added without a tag, so nothing here looks it up later.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, new H_Fragment_Greet()).commit();
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_greet;
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Only rlBack is handled; it closes the screen.
                finish();
                break;
        }
    }
}
