/*
 * Shows a fixed title and the app's version name. It also shows the service phone and WeChat
 * contacts when shared preferences hold them. The back control closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

public class H_Activity_AboutUs extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.service_phone_tv)
    TextView service_phone_tv;
    @BindView(R.id.service_wechat_tv)
    TextView service_wechat_tv;

    /**
     * The lint warning is suppressed because the labels are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        tvTitle.setText("关于火山语音");

        String localVersionName = H_GetPar.getLocalVersionName(mContext);
        tvVersion.setText("版本号：" + localVersionName);

        // Both contacts are read with getSignSP, under the keys "servicePhone" and
        // "serviceWechat".
        String phone = H_SharedPreferencesTools.getSignSP(this, "servicePhone");
        String wechat = H_SharedPreferencesTools.getSignSP(this, "serviceWechat");

        // An empty value leaves the view's layout text in place rather than showing a label with
        // nothing after it.
        if(!phone.isEmpty()){
            service_phone_tv.setText("客服电话："+phone);
        }
        if(!wechat.isEmpty()){
            service_wechat_tv.setText("客服微信："+wechat);
        }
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
        return R.layout.h_activity_about_us;
    }
}
