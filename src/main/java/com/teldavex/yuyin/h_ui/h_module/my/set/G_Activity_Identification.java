/*
 * Shows a read-only page with a fixed title and two values, name and card, taken from the
 * launching intent; the back control closes it.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

public class G_Activity_Identification extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCard)
    TextView tvCard;

    @Override
    protected void initData() {
        tvTitle.setText("个人认证");

        // Appending "" turns a missing extra into the text "null" instead of a null value, so
        // setText always gets a string.
        String name = getIntent().getStringExtra("name") + "";
        String card = getIntent().getStringExtra("card") + "";
        tvName.setText(name);
        tvCard.setText(card);
    }


    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.h_activity_identification;
    }
}
