/*
 * Lets the signed-in user bind a mobile number to their account. initData wires the three input
 * fields, the password visibility toggle and the get-code button. Tapping the button runs
 * getVerify, which posts the typed number and, on status "1", starts the button countdown in
 * setTime. The finish button reaches setLogin through doClick. setLogin checks the phone and a
 * 4-character code, reads user_id from the "sp_userinfo" preferences and posts both values. On
 * status "1" it writes the mobile back into those preferences, sends an event and closes the
 * screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_BindingPhoneMy extends BaseActivity  {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_Password)
    EditText et_Password;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.look_password)
    CheckBox look_password;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleLine)
    TextView tvTitleLine;
    /**
     * Scratch map used only when a bind succeeds: the new mobile is put under "mobile" and the map
     * is handed to saveSP, so the same instance is reused on each success.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected int initLayout() {
        return R.layout.h_activity_binding_phone;
    }

    @Override
    protected void initData() {
        tvTitle.setText("绑定手机号");
        tvTitleLine.setVisibility(View.GONE);
        //手机
        et_phone.setOnTouchListener(new View.OnTouchListener() {
            // Each field's listener keeps its own touch_flag and passes it with that field to
            // H_EditTextUtils.Utils on every touch event; returning false lets the EditText still
            // take focus and place the cursor.
            int touch_flag = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_phone);
                return false;
            }
        });
        //验证码
        et_code.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_code);
                return false;
            }
        });
        //密码
        et_Password.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_Password);
                return false;
            }
        });
        //是否查看密码
        look_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked puts back the masking
                // transformation.
                if (isChecked) {
                    et_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        //点击获取验证码
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerify();
            }
        });


    }

    /**
     * Routes clicks by view id: the back row closes the screen and the finish button submits the
     * binding.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.buttonwangcheng:
                // setLogin runs only when isFastClick() returns true; any other tap on the finish
                // button is dropped here.
                if (!H_Check.isFastClick()) return;
                setLogin();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getVerify() {
        // Only an empty field is rejected; any non-empty text is sent exactly as typed, with no
        // format check.
        if (!et_phone.getText().toString().equals("")) {
            showProgress();
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", et_phone.getText().toString());
            // Every code request carries fixed values: is_check as "1" and type as "3", next to
            // the typed mobile.
            map.put("is_check", 1 + "");
            map.put("type", 3 + "");
            // The parameter map becomes a multipart body through HttpEncrypt.sendArgumentString,
            // the same path setLogin uses.
            MultipartBody mBody = HttpEncrypt.sendArgumentString(map, this);
            apiService.getVerify(mBody).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            H_ToastUtil.show(response.body().text);
                            // The server text is shown in every case, but the countdown starts
                            // only on status "1", so a rejected number leaves the button ready to
                            // tap again.
                            if (response.body().status.equals("1")) {
                                setTime();
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // Runs after both the successful and the error-status branch, so the progress
                    // indicator never stays up after a response.
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    // A network failure closes the progress and shows an error message.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    hideProgress();
                }
            });

        } else {
            H_ToastUtil.show("请输入手机号");
        }
    }

    /**
     * 设置获取验证码倒计时
     */
    public void setTime() {
        // The countdown starts only while the button still shows its default label, so a second
        // success during a running countdown does not start a second timer.
        if (tv_getCode.getText().toString().equals("获取验证码")) {
            tv_getCode.setTextColor(Color.parseColor("#FF999999"));
            // The timer gets a total of 60 * 1000 ms, a step of 1000 ms and the button itself; the
            // grey colour set just above marks the button as waiting.
            new H_TimeCount("second", 60 * 1000, 1000, tv_getCode, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    // When the timer ends, the default label and theme colour come back, which
                    // also lets the guard in setTime pass again.
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                }
            }).start();
        }
    }


    /**
     * 绑定手机号
     */
    private void setLogin() {
        // Checks run in order and stop at the first failure: an empty phone, then an empty code,
        // then a code whose length is not 4, so "12345" shows the wrong-code message and sends
        // nothing.
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入手机号");
        } else if (et_code.getText().toString().equals("")) {
            H_ToastUtil.show("请输入验证码");
        } else if (et_code.getText().toString().length() != 4) {
            H_ToastUtil.show("请输入正确的验证码");
        } else {
            String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
            // With no stored user_id the method returns without a request, a toast or a progress
            // indicator.
            if (!user_id.equals("")) {
                showProgress();
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", user_id);
                map.put("mobile", et_phone.getText().toString());
                map.put("code", et_code.getText().toString());
                Log.e("===user_id", user_id);
                Log.e("===mobile", et_phone.getText().toString());
                MultipartBody mBody = HttpEncrypt.sendArgumentString(map, this);
                apiService.getBindMobile(mBody).enqueue(new Callback<H_PublicInfo>() {
                    @Override
                    public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                        if (response.isSuccessful()) {
                            H_ToastUtil.show(response.body().text);
                            if (response.body().status.equals("1")) {
                                Log.e("=====我的绑定手机号", "接口成功登陆成功");
                                // The bound number is saved under "sp_userinfo" so later reads of
                                // that preference see it without another request.
                                hashMap.put("mobile", et_phone.getText().toString());
                                H_SharedPreferencesTools.saveSP(mContext, "sp_userinfo", hashMap);
                                // The event code is sent only after the preference is written, so
                                // listeners that read the mobile on this event get the new value.
                                H_EventBusUtil.sendEvent(new H_Event<>(1048630));
                                call.cancel();
                                finish();
                            }
                        } else {
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                            Log.e("=====我的绑定手机号", "接口成功登陆失败");
                        }
                        call.cancel();
                        hideProgress();
                    }

                    @Override
                    public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                        call.cancel();
                        hideProgress();
                        Log.e("=====我的绑定手机号", "接口失败登陆失败");
                    }
                });
            }
        }
    }
}
