/*
 * Lets a signed-in user move the account to a new phone number in two server steps: request a
 * verification code for the typed number, then send the number with the code to bind it. doClick
 * routes the back, submit and get-code clicks to finish, replaceBindingPhone and getVerify. Each
 * request puts strings in a map, turns it into a multipart body with
 * HttpEncrypt.sendArgumentString and enqueues it on apiService, so the callbacks later update
 * toasts, the countdown label and the stored profile data. The user id is read from the
 * sp_userinfo preferences for each request.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class H_Activity_ReplaceBindingPhone extends BaseActivity {
    /**
     * Receives only the new mobile number after a successful bind and is passed to saveSP under
     * sp_userinfo; as an activity field, anything put in it stays between calls.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected int initLayout() {
        return R.layout.h_activity_replace_binding_phone;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        tvTitle.setText("更换手机号");
        setListener();
    }

    private void setListener() {
        // Each touch makes the phone field focusable, shows its cursor and requests focus;
        // returning false leaves the event unconsumed, so the EditText still gets its normal touch
        // handling.
        et_phone.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_phone);
                et_phone.setFocusable(true);
                et_phone.setFocusableInTouchMode(true);
                et_phone.setCursorVisible(true);
                et_phone.requestFocus();

                return false;
            }
        });

        et_code.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_code);
                et_code.setFocusable(true);
                et_code.setFocusableInTouchMode(true);
                et_code.setCursorVisible(true);
                et_code.requestFocus();

                return false;
            }
        });
    }

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    /**
     * Routes clicks by view id; ids other than these three do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btLogin:
                replaceBindingPhone();
                break;
            case R.id.tv_getCode:
                getVerify();
                break;
        }
    }

    //发送验证码接口
    private void getVerify() {
        // Only an empty phone field blocks the request; format and length are left for the server
        // to judge.
        if (!et_phone.getText().toString().equals("")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", "" + H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            map.put("mobile", "" + et_phone.getText().toString());
            map.put("is_check", "1");
            map.put("type", "3");
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getVerify(body).enqueue(new retrofit2.Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    // The server's text is shown for any successful response, but the countdown
                    // starts only when status is "1".
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            H_ToastUtil.show(response.body().text);
                            if (response.body().status.equals("1")) {
                                setTime();
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("请输入手机号");
        }
    }

    /**
     * 设置倒计时
     */
    public void setTime() {
        // Starts a timer only while the label shows its idle text, so another success during a
        // countdown adds no second timer. The span is 60 * 1000 = 60000 ms with a 1000 ms step,
        // which gives 60 steps, and the label is greyed while it runs.
        if (tv_getCode.getText().toString().equals("获取验证码")) {
            tv_getCode.setTextColor(Color.parseColor("#FF999999"));
            H_TimeCount t = new H_TimeCount("second", 60 * 1000, 1000, tv_getCode, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    // Restoring the idle text and colour lets the check above pass again on the
                    // next send.
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setTextColor(Color.parseColor("#FFFFAA00"));
                }
            });
            t.start();
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty phone, empty
     * code, then a code whose length is not exactly 4. So "123" or "12345" is rejected locally and
     * "1234" goes out. An empty stored user id skips the request with no message.
     */
    private void replaceBindingPhone() {
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入手机号");
        } else if (et_code.getText().toString().equals("")) {
            H_ToastUtil.show("请输入验证码");
        } else if (et_code.getText().toString().length() != 4) {
            H_ToastUtil.show("请输入正确的验证码");
        } else {
            String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
            if (!user_id.equals("")) {
                // Progress is shown only once a request really goes out; each callback hides it.
                showProgress();
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", user_id);
                map.put("mobile", "" + et_phone.getText().toString());
                map.put("code", "" + et_code.getText().toString());
                MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
                apiService.getBindMobile(body).enqueue(new retrofit2.Callback<H_PublicInfo>() {
                    @Override
                    public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                        if (response.isSuccessful()) {
                            H_ToastUtil.show(response.body().text);
                            if (response.body().status.equals("1")) {
                                // On status "1" the new number is written to sp_userinfo, event
                                // 1048630 is posted through H_EventBusUtil and the screen closes.
                                hashMap.put("mobile", et_phone.getText().toString());
                                H_SharedPreferencesTools.saveSP(mContext, "sp_userinfo", hashMap);
                                H_EventBusUtil.sendEvent(new H_Event(1048630));
                                call.cancel();
                                finish();
                            }
                        } else {
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                        // These run for any response, success or server error, so progress is
                        // hidden in both cases.
                        call.cancel();
                        hideProgress();
                    }

                    @Override
                    public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        call.cancel();
                        hideProgress();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
