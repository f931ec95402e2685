/*
 * Confirmation screen whose layout comes from initLayout and whose title is set in initData;
 * doClick only closes it.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

/**
 * 申请大神资料提交成功
 */
public class H_Activity_SubmitSuccess extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_apply_submit_success;
    }

    @Override
    protected void initData() {
        tvTitle.setText("提交成功");
    }

    public void doClick(View view) {
        switch (view.getId()) {
            // The two cases fall through, so the back area and the finish button both close the
            // screen, and any other id is ignored.
            case R.id.rlBack:
            case R.id.btFinish:
                finish();
                break;
        }
    }
}
