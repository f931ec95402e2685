/*
 * Shows a one-field text input screen whose title and hint come from the starting intent. On
 * confirm it sends the typed text out as an event bus event and then closes.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

//公用输入界面
public class H_Activity_ApplySellerInput extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout ll_commit;
    @BindView(R.id.tvCommit)
    TextView tv_commit;
    @BindView(R.id.ed)
    EditText ed;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_apply_seller_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // An absent or empty title extra leaves the layout's default title and hint untouched.
        String title = getIntent().getStringExtra("title");
        if (null != title && !title.equals("")) {
            tvTitle.setText(title);
            ed.setHint("请" + title);
        }

        ll_commit.setVisibility(View.VISIBLE);
        tv_commit.setVisibility(View.VISIBLE);
        tv_commit.setText("确定");
    }

    /**
     * Handles clicks by view id: rlBack closes the screen and llCommit validates and submits,
     * while other ids do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llCommit:
                String edStr = ed.getText().toString();
                // Empty text only shows a toast and keeps the screen open for another try.
                if (null == edStr || edStr.equals("")) {
                    H_ToastUtil.show("输入内容不能为空");
                } else {
                    // Wraps the text with event code 1048629 and posts it, then closes the screen,
                    // so the text leaves only through this event.
                    H_Event<String> stringH_event = new H_Event<>(1048629, edStr);
                    H_EventBusUtil.sendEvent(stringH_event);
                    finish();
                }
                break;
        }
    }
}
