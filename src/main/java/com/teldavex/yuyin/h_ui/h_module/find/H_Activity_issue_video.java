/*
 * Prepares the h_activity_issue_video screen. initData calls setView, which shows the commit
 * controls and puts fixed Chinese labels on the title and commit text.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

public class H_Activity_issue_video extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.et_context)
    EditText et_context;
    @BindView(R.id.iv_video)
    ImageView iv_video;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_issue_video;
    }

    @Override
    protected void initData() {
        setView();
    }

    /**
     * et_context and iv_video are bound but not read or changed here.
     */
    private void setView() {
        tvCommit.setVisibility(View.VISIBLE);
        llCommit.setVisibility(View.VISIBLE);
        tvCommit.setText("发布");
        tvTitle.setText("发布小视频");

    }
}
