/*
 * Shows a titled screen with a back button and puts H_Fragment_haoyou into the fl container,
 * created with the same label that initData writes into the title.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

public class Activity_HS_HaoYou extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initData() {
        tvTitle.setText("好友");
        getSupportFragmentManager().beginTransaction().add(R.id.fl, H_Fragment_haoyou.newInstance("好友")).commit();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_hs_haoyou;
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Only the rlBack id is handled, and it closes the screen; clicks from any other
                // view do nothing.
                finish();
                break;
        }
    }
}
