/*
 * Screen that shows the one-key-login layout and keeps the phone number passed in the "phone_num"
 * extra.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

public class OneKeyLoginActivity extends BaseActivity {

    private String phoneNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected void initData() {
        phoneNum = getIntent().getStringExtra("phone_num");
    }
}
