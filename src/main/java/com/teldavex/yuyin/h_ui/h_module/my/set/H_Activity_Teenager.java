/*
 * Shows whether teenager mode is on, reading it each time from H_Check.isTeenagerMode, and sends
 * the user to the right password screen to turn it on or off. setView paints the switch button,
 * the status label and the password button for the current state. It runs at start and again
 * whenever event 1048851 arrives, so the screen follows changes made on other screens.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

//青少年模式
public class H_Activity_Teenager extends BaseActivity {
    @Override
    protected int initLayout() {
        return R.layout.h_activity_teenager;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event eventBus) {
        switch (eventBus.getCode()) {
            case 1048851://青少年模式状态改变
                setView();
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("青少年模式");
        setView();
    }

    private void setView() {
        // When the mode is on, the password button is shown and the label uses white text on the
        // theme background. When it is off, that button is hidden and the label goes grey; the
        // image is the same in both states.
        if (H_Check.isTeenagerMode(mContext)) {
            imLoge.setImageResource(R.drawable.h_not_opened_background);
            btPassword.setVisibility(View.VISIBLE);
            btSwitch.setText("关闭青少年模式");
            tvSwitch.setTextColor(Color.WHITE);
            tvSwitch.setBackground(getResources().getDrawable(R.drawable.daoyuanjiao_theme_color));
            tvSwitch.setText("已开启");
        } else {
            imLoge.setImageResource(R.drawable.h_not_opened_background);
            btPassword.setVisibility(View.GONE);
            btSwitch.setText("开启青少年模式");
            tvSwitch.setBackground(getResources().getDrawable(R.drawable.daoyuanjiao_shape_button_backgroud_gray2));
            tvSwitch.setTextColor(getResources().getColor(R.color.detail_tv_color));
            tvSwitch.setText("已关闭");
        }
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btSwitch)
    Button btSwitch;
    @BindView(R.id.imLoge)
    ImageView imLoge;
    @BindView(R.id.btPassword)
    Button btPassword;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // There are three outcomes. Mode on opens the confirm screen with intput_type close.
            // Mode off with no saved teenager_password opens the set-password screen first. Mode
            // off with a saved password opens the confirm screen with intput_type open. The mode
            // itself is not changed here.
            case R.id.btSwitch://状态改变
                if (H_Check.isTeenagerMode(mContext)) {//关闭
                    startActivity(new Intent(mContext, H_Activity_TeenagerModePasswordEnsure.class).putExtra("intput_type", "close"));
                } else {//开启
                    if (H_SharedPreferencesTools.getSignSP(mContext, "teenager_password").equals("")) {//如果没设置过密码
                        startActivity(new Intent(mContext, H_Activity_TeenagerModePassword.class));
                    } else {
                        startActivity(new Intent(mContext, H_Activity_TeenagerModePasswordEnsure.class).putExtra("intput_type", "open"));
                    }
                }
                break;
            // This button can only be reached while the mode is on, because setView hides it
            // otherwise.
            case R.id.btPassword:
                startActivity(new Intent(mContext, H_Activity_Teenager_Setpassword.class));
                break;

        }
    }
}
