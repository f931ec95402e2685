/*
 * Confirms a teenager-mode passcode in one of three flows chosen by the "intput_type" intent
 * extra. In "first_open", the new entry is compared against the passcode passed in from the
 * previous screen. In "open" and "close", it is compared against the value stored under
 * "teenager_password". initData reads the extra and the passcode to compare into fields once, and
 * the confirm button's listener branches on the same field on every click, so each click follows
 * the flow chosen at start-up. A match writes the mode keys to shared preferences, posts one or
 * two events and finishes; a mismatch only reveals the error label.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.H_VerificationCodeInput;

public class H_Activity_TeenagerModePasswordEnsure extends BaseActivity {
    @BindView(R.id.cs_input_code)
    H_VerificationCodeInput cs_input_code;
    @BindView(R.id.bt_ensure)
    Button bt_ensure;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_password_error_tip)
    TextView tv_password_error_tip;

    /**
     * Passcode typed on the previous screen, set only in the "first_open" flow; prefixing with ""
     * turns a missing extra into the text "null" rather than a null reference.
     */
    private String inputpassword;
    /**
     * Stored passcode, read only in the "open" and "close" flows and compared against each entry.
     */
    private String teenager_password;
    /**
     * Flow selector read from the intent in initData and checked again by the listener on each
     * click.
     */
    private String intput_type;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_teenager_password_ensure;
    }

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        intput_type = mIntent.getStringExtra("intput_type");
        if (intput_type.equals("first_open")) {
            //获取上个界面输入的信息
            inputpassword = "" + mIntent.getStringExtra("password");
            tvTitle.setText("确认密码");
        } else if (intput_type.equals("open")) {
            teenager_password = H_SharedPreferencesTools.getSignSP(mContext, "teenager_password");
            tvTitle.setText("打开青少年模式");
        } else if (intput_type.equals("close")) {
            teenager_password = H_SharedPreferencesTools.getSignSP(mContext, "teenager_password");
            tvTitle.setText("关闭青少年模式");

        }

        //确定按钮的监听事件
        bt_ensure.setOnClickListener(v -> {
            // Each entry is turned into a String by prefixing "" before comparing; e.g. a previous
            // entry of 1234 and a confirmation of 1234 pass, while 1234 then 1243 shows the
            // mismatch tip.
            if (intput_type.equals("first_open")) {
                //判断输入的密码是否一致，一致就开启青少年模式，不一致就提示
                if (inputpassword.equals("" + cs_input_code.getTypeText())) {
                    // Status "2" and the current time in milliseconds are the same pair the "open"
                    // flow writes, so both enabling paths leave identical mode state; only this
                    // path also stores the passcode.
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_password", "" + cs_input_code.getTypeText());
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_status", "2");
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_play_time", "" + System.currentTimeMillis());

                    H_ToastUtil.show("设置成功");
                    // First-time setup posts event 1048852 in addition to 1048851, which the other
                    // two flows also send.
                    H_EventBusUtil.sendEvent(new H_Event<>(1048851));
                    H_EventBusUtil.sendEvent(new H_Event<>(1048852));
                    finish();
                } else {
                    setErrorCode("两次输入密码不一致");
                }
            } else if (intput_type.equals("open")) {
                //判断输入的密码是否正确，不正确就提示错误，正确就打开青少年模式
                if (teenager_password.equals("" + cs_input_code.getTypeText())) {
                    // The stored passcode is left unchanged here; only the status and the time are
                    // rewritten.
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_status", "2");
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_play_time", "" + System.currentTimeMillis());

                    H_EventBusUtil.sendEvent(new H_Event<>(1048851));
                    finish();
                } else {
                    setErrorCode("密码错误");
                }

            } else if (intput_type.equals("close")) {
                //判断输入的密码是否正确，不正确就提示错误，正确就关闭青少年模式
                if (teenager_password.equals("" + cs_input_code.getTypeText())) {
                    // Clearing both keys to empty strings undoes the two writes made when
                    // enabling, while the stored passcode is kept for the next "open".
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_status", "");
                    H_SharedPreferencesTools.saveSignSP(mContext, "teenager_play_time", "");

                    H_EventBusUtil.sendEvent(new H_Event<>(1048851));
                    finish();
                } else {
                    setErrorCode("密码错误");
                }
            }

        });
    }


    //显示密码错误提示
    public void setErrorCode(String s) {

        // Nothing in this class hides the tip again, so it stays visible with the latest message
        // until the activity finishes.
        tv_password_error_tip.setVisibility(View.VISIBLE);
        tv_password_error_tip.setText(s);
    }


    /**
     * 按钮的点击事件
     */
    public void doClick(View b) {
        // Only the back control is handled; any other view id falls through and does nothing.
        switch (b.getId()) {
            //返回按钮
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
