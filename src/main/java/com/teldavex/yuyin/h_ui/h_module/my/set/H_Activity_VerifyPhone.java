/*
 * Lets the user confirm their stored phone number with a four-digit SMS code before opening
 * H_Activity_ReplaceBindingPhone. initData reads the number and country code from the
 * "sp_userinfo" preferences and shows the number masked, and doClick routes taps to getVerify or
 * sendPost. getVerify starts the H_TimeCount on the code label through setTime, then posts a code
 * request. The label's text acts as the lock: a request is made only while it reads the idle
 * prompt, and the timer's finish listener puts that prompt back. An event with code 1048630 closes
 * the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_VerifyPhone extends BaseActivity {
    /**
     * Loaded from "mobile" in sp_userinfo by initData. An empty string makes getVerify show a
     * prompt instead of sending. The full, unmasked number is sent in both requests.
     */
    private String mobile;
    /**
     * initData replaces this with the stored value, so the "86" default holds only until then. It
     * is sent only with the code request.
     */
    private String country_code = "86";

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_binding_second_unit)
    TextView tvTime;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_verify_phone;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        if (event.getCode() == 1048630) {
            if (mContext != null) {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        mobile = H_SharedPreferencesTools.getSP(this,"sp_userinfo","mobile");
        country_code = H_SharedPreferencesTools.getSP(this,"sp_userinfo","country_code");
        // Keeps the first three characters and everything from index 7 on, so "13812345678"
        // becomes "138****5678". The number needs at least seven characters, or substring throws.
        if (!mobile.equals("")){
            String beg = mobile.substring(0, 3);
            String end = mobile.substring(7, mobile.length());
            String endMobile = beg + "****" + end;
            tvPhone.setText(endMobile);
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.RLback:
                //finish
                finish();
                break;
            case R.id.buttonwangcheng:
                //下一步
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher m = pattern.matcher(et_code.getText().toString());
                if (et_code.getText().toString() == null || et_code.getText().toString().length() != 4 || !m.matches()) {
                    H_ToastUtil.show("请输入四位数字验证码");
                } else {
                    sendPost();
                }
                break;
            case R.id.tv_binding_second_unit:
                //获取验证码
                getVerify();
                break;

        }

    }

    /**
     * Posts the stored number and the typed code with is_check "0" to checkRegCode. The callback
     * runs later, so the progress indicator stays up until onResponse or onFailure hides it.
     */
    private void sendPost() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", et_code.getText().toString());
        params.put("is_check", "0");
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_PublicInfo> call = this.apiService.checkRegCode(requestBody);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server's text is shown whatever the status. Only status "1" also
                        // opens the replacement screen, and this screen stays open beneath it.
                        if (response.body().status.equals("1")) {
                            startActivity(new Intent(H_Activity_VerifyPhone.this, H_Activity_ReplaceBindingPhone.class));
                        }
                        H_ToastUtil.show(response.body().text);
                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    private void getVerify() {

        if (!mobile.equals("")) {
            // The countdown starts before the request is sent, whatever its result. While it
            // runs, no further code is requested.
            if (!tvTime.getText().toString().equals("获取验证码")) {
                return;
            }
            setTime();
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("is_check", "0");
            params.put("type", "3");
            params.put("country_code", country_code);
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
            Call<H_PublicInfo> call = this.apiService.getVerify(requestBody);
            // The reply only shows the server text or the generic message. A failed call shows
            // nothing and does not stop the timer already running.
            call.enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            H_ToastUtil.show(response.body().text);
                            if (response.body().status.equals("1")) {

                            }
                        }
                    } else
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    call.cancel();
                }
            });
        } else
            H_ToastUtil.show("请输入手机号");
    }

    /**
     * Starts the timer only when the label shows the idle prompt, and turns the label grey. The
     * finish listener restores the prompt and the orange colour, which lets getVerify send again.
     * The timer is built with 60000 and 1000.
     */
    public void setTime() {
        //getCode
        if (tvTime.getText().toString().equals("获取验证码")) {
            tvTime.setTextColor(Color.parseColor("#FF999999"));

            new H_TimeCount("second", 60000, 1000, tvTime, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    tvTime.setText("获取验证码");
                    tvTime.setTextColor(Color.parseColor("#FFFFAA00"));
                }
            }).start();
        }
    }


}
