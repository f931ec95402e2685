/*
 * Lets a user reset the login password with an SMS code sent to the mobile number stored in the
 * "sp_userinfo" preferences. initData reads that number and its country code, shows the number
 * masked and wires the two show/hide checkboxes. doClick routes taps by view id. The code label
 * calls getVerify, which starts the countdown and asks the server for a code. The finish button
 * runs sendPost, which checks the three inputs on the device and then lets sendHttp post the
 * number, the code and the new password. Both requests read the mobile field, so initData must
 * have filled it before any tap is handled.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回登录密码
 */
public class H_Activity_FindPassword extends BaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tv_forget_verification_obtain)
    TextView tvTime;
    @BindView(R.id.edverification)
    EditText edVerify;
    @BindView(R.id.edpasswordord)
    EditText edPasswordord;
    /**
     * edCode holds the second entry of the new password: sendPost compares it with edPasswordord,
     * and it is never sent to the server.
     */
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id.ckCode)
    CheckBox ckCode;
    @BindView(R.id.ckPasswordord)
    CheckBox ckPasswordord;
    @BindView(R.id.tvTitleLine)
    TextView tvTitleLine;

    /**
     * Read once in initData and reused by getVerify and sendHttp; both call equals on it without a
     * null check.
     */
    private String mobile;
    private String country_code = "";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_find_password;
    }

    @Override
    protected void initData() {
        tvTitleLine.setVisibility(View.GONE);
        mobile = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "mobile");
        country_code = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "country_code");
        // Masks the middle digits: for 12345678901, substring(0,3) gives 123 and substring(7)
        // gives 8901, so the label ends in 123****8901. The second substring needs a value of at
        // least 7 characters.
        if (!mobile.equals("")) {
            String phone = mobile.substring(0, 3) + "****"
                    + mobile.substring(7, mobile.length());
            tvPhone.setText("发送验证码到手机" + phone);
        }
        setListener();
    }

    private void setListener() {
        ckCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the confirmation field as plain text; unchecked turns it back into
                // dots.
                if (b) {// 显示密码字符
                    edCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 隐藏密码字符
                    edCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        ckPasswordord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {// 显示密码字符
                    edPasswordord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 隐藏密码字符
                    edPasswordord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    public void doClick(View v) {
        // Any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.btFinish:
                sendPost();
                break;
            case R.id.tv_forget_verification_obtain:// 发送验证码
                getVerify();
                break;
            case R.id.rlBack:// 返回
                this.finish();
                break;
        }
    }


    private void sendPost() {
        // Only the first failing check is reported, in this order: an empty field, then a new
        // password under 6 characters, then a mismatch with edCode. For example, abc12 stops at
        // the length check, and abc123 against abc124 stops at the mismatch.
        if (edVerify.getText().toString().equals("") || edCode.getText().toString().equals("") || edPasswordord.getText().toString().equals("")) {
            H_ToastUtil.show("请填写完整信息");
        } else if (edPasswordord.getText().toString().length() < 6) {
            H_ToastUtil.show("设置的密码至少要6位");
        } else if (!edPasswordord.getText().toString().equals(edCode.getText().toString())) {
            H_ToastUtil.show("两次输入的密码不正确");
        } else {
            sendHttp();
        }
    }

    private void sendHttp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        // code is the SMS code the user typed; the password comes from edPasswordord, which the
        // checks in sendPost have made equal to edCode.
        params.put("code",edVerify.getText().toString());
        params.put("new_password",edPasswordord.getText().toString());
        MultipartBody body = HttpEncrypt.sendArgumentString(params, this);
        apiService.getResetPassword(body).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                // The server text is shown for any 2xx reply, and only status "1" closes the
                // screen.
                if(response.isSuccessful()){
                    H_ToastUtil.show(response.body().text);
                    if(response.body().status.equals("1")){//  修改成功
                        finish();
                       String password= response.body().result.new_password;
                    }else{
                        H_ToastUtil.show(response.body().text);
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                // Network or parsing failures get the same generic message as a non-2xx reply.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        // Only an 11-character number is accepted; anything else only shows the error toast and
        // sends nothing.
        if (!mobile.equals("") && mobile.length() == 11) {
            // The countdown starts before the request is sent, so it keeps running even if the
            // request fails.
            setTime();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mobile", mobile);
            params.put("is_check", "0");
            params.put("type", "2");
            params.put("country_code", country_code);
            MultipartBody body = HttpEncrypt.sendArgumentString(params, this);
            apiService.getVerify(body).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    // Retrofit leaves body null on a non-2xx reply, so such replies end here with
                    // no message.
                    if(null==response.body()){
                        return;
                    }
                    H_ToastUtil.show(response.body().text);
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("手机号码错误");
        }
    }

    /**
     * 设置时间轴
     */
    public void setTime() {
        // The countdown starts only while the label reads 获取验证码. During a countdown the label
        // shows other text, so a second tap does not start another timer.
        if (tvTime.getText().toString().equals("获取验证码")) {
            tvTime.setTextColor(Color.parseColor("#FF999999"));
            new H_TimeCount("second", 60000, 1000, tvTime, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    // Restoring this exact text re-arms the label check at the top of setTime for
                    // the next request.
                    tvTime.setText("获取验证码");
                    tvTime.setTextColor(mContext.getResources().getColor(R.color.purple));
                }
            }).start();
        }
    }
}
