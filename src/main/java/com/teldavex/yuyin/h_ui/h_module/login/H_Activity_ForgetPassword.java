/*
 * Runs the first step of password recovery for a number passed in the phone_num extra. A
 * verification code is requested as soon as the screen opens, and on success the number is shown
 * and a countdown starts. The countdown's finish callback calls getCode again, so each successful
 * request schedules the next one until the screen is destroyed and onDestroy cancels the latest
 * timer. Clicking tv_true sends the typed code to checkRegCode; if the server accepts it, the
 * number and code go to H_Activity_ResetPassword and this screen finishes.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_ui.h_myview.H_VerificationCodeInput;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码
 * 1、验证码验证
 * 2、重置登录密码
 */
public class H_Activity_ForgetPassword extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.phone_num_tv)
    TextView phone_num_tv;
    @BindView(R.id.cs_input_code)
    H_VerificationCodeInput cs_input_code;
    @BindView(R.id.time_tv)
    TextView time_tv;

    /**
     * Null when the starting intent has no phone_num extra; it is read once in initData and reused
     * for every request.
     */
    private String phoneNum;
    /**
     * Holds only the latest countdown; each successful code request replaces it through setTime,
     * and onDestroy cancels whatever it holds.
     */
    private H_TimeCount timeCount;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_forget;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Code 1048600 closes this screen, as it does on the sign-up screen.
        if (event.getCode() == 1048600){
            finish();
        }
    }

    @Override
    protected void initData() {
        phoneNum=getIntent().getStringExtra("phone_num");
        setListener();
        // The code request goes out right away, before any user action.
        getCode();
    }

    private void setListener() {
    }

    public void doClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_true:
                setPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private  void getCode(){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",phoneNum);
        map.put("is_check","0");//1验证手机号已注册;0不做校验
        map.put("type","2");//1注册，2找回密码
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getVerify(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()){
                    if (response.body() != null){
                        H_ToastUtil.show(response.body().text);
                        // A screen destroyed meanwhile starts no new countdown, since its
                        // onDestroy has already cancelled the last one.
                        if (response.body().status.equals("1") && !isDestroyed()){
                            phone_num_tv.setText(phoneNum);
                            setTime();
                        }
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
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
    /**
     * 校验验证码，通过后进入重置密码
     */
    private void setPassword(){
        // The typed code is not checked locally: whatever getTypeText returns is sent, with
        // is_check "0".
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",phoneNum);
        map.put("code",cs_input_code.getTypeText());
        map.put("is_check","0");
        MultipartBody body = HttpEncrypt.sendArgumentString(map,this);
        apiService.checkRegCode(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()){
                    if (response.body() != null){
                        if (response.body().status.equals("1")){
                            // The code is read from the input again at response time and passed on
                            // with the number; the server text is shown afterwards whatever the
                            // status.
                            startActivity(new Intent(H_Activity_ForgetPassword.this,H_Activity_ResetPassword.class)
                                    .putExtra("mobile",phoneNum)
                                    .putExtra("code",cs_input_code.getTypeText()));
                            finish();
                        }
                        H_ToastUtil.show(response.body().text);
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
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

    /**
     * 获取验证码倒计时
     */
    public void setTime(){
        // Each call builds a new H_TimeCount on time_tv with 60000L and 1000L and stores it in
        // timeCount; its finish callback requests a new code, which restarts the cycle.
        timeCount = new H_TimeCount("second", 60000L, 1000L, time_tv, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {
                getCode();
            }
        });
        timeCount.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount is still null if no code request has succeeded.
        if (timeCount != null){
            timeCount.cancel();
        }
    }
}
