/*
 * First step of setting a teenager-mode password. When the code input reports a complete entry,
 * the confirm screen opens with intput_type first_open and the entry as password. This screen
 * stays open underneath, and it finishes on event 1048852 or the back click, not when it launches
 * the next screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_ui.h_myview.H_VerificationCodeInput;

//设置青少年模式密码
public class H_Activity_TeenagerModePassword extends BaseActivity {
    @Override
    protected int initLayout() {
        return R.layout.h_activity_teenager_password_set;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event eventBus) {
        // The screen closes only on this code; other events are ignored.
        switch (eventBus.getCode()) {
            case 1048852:
                finish();
                break;
        }
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cs_input_code)
    H_VerificationCodeInput verificationCodeInput;

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        verificationCodeInput.setOnCompleteListener(content ->
                startActivity(new Intent(this, H_Activity_TeenagerModePasswordEnsure.class).putExtra("intput_type", "first_open").putExtra("password", "" + content)));
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

}
