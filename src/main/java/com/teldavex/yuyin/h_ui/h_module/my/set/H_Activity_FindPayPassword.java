/*
 * Resets the payment password with an SMS code sent to the mobile number kept in the "sp_userinfo"
 * preferences. initData loads that number and the user id, shows the number masked and installs
 * the checkbox and touch listeners. Tapping the code label runs getVerify, which requests a code
 * with country code 86 and starts the countdown only when the server answers status 1. The finish
 * button runs sendPost for checks on the device and then sendHttp. sendHttp posts the user id,
 * number, code and new password, and on success stores "ispay" as "true" before closing the
 * screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

/**
 * 找回 支付密码
 */
public class H_Activity_FindPayPassword extends BaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tv_forget_verification_obtain)
    TextView tvTime;
    @BindView(R.id.edverification)
    EditText edVerify;
    /**
     * edPasswordord and etPassword hold the new password twice: sendPost requires them to be
     * equal, and sendHttp sends etPassword.
     */
    @BindView(R.id.edpasswordord)
    EditText edPasswordord;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ckCode)
    CheckBox ckCode;
    @BindView(R.id.ckPasswordord)
    CheckBox ckPasswordord;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Both are read once in initData and sent by the requests below; mobile is used with equals
     * and substring without a null check.
     */
    private String mobile;
    private String user_id;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_find_pay_password;
    }

    @Override
    protected void initData() {
        mobile = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "mobile");
        user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        tvTitle.setText("找回密码");
        if (!mobile.equals("")) {
            // For 12345678901, the label ends in 123****8901: the first 3 characters, four stars,
            // then everything from index 7. This needs a value of at least 7 characters.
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
                // Checked shows etPassword in plain text; unchecked turns it back into dots.
                if (b) {// 显示密码字符
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 隐藏密码字符
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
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

        // Each touch listener passes its own field to H_EditTextUtils.Utils on every touch event.
        // Returning false leaves the event to the EditText, so focus and the cursor still behave
        // normally.
        edVerify.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, edVerify);
                return false;
            }
        });
        edPasswordord.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, edPasswordord);
                return false;
            }
        });
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, etPassword);
                return false;
            }
        });
    }

    public void doClick(View v) {
        // Any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.btFinish:
                sendPost();
                break;
            case R.id.tv_forget_verification_obtain:
                getVerify();
                break;
            case R.id.rlBack:
                this.finish();
                break;
        }
    }

    /**
     * 发送设置/修改支付密码
     */
    private void sendPost() {
        // Only the first failing check is reported, in this order: an empty field, then
        // edPasswordord under 6 characters, then a mismatch with etPassword. For example, 12345
        // stops at the length check, and 123456 against 123457 stops at the mismatch.
        if (edVerify.getText().toString().equals("") || etPassword.getText().toString().equals("") || edPasswordord.getText().toString().equals("")) {
            H_ToastUtil.show("请填写完整信息");
        } else if (edPasswordord.getText().toString().length() < 6) {
            H_ToastUtil.show("设置的密码少于6位数字");
        } else if (!edPasswordord.getText().toString().equals(etPassword.getText().toString())) {
            H_ToastUtil.show("两次输入的密码不正确");
        } else {
            sendHttp();
        }
    }

    private void sendHttp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // The value sent is etPassword, which the equality check has made equal to edPasswordord.
        params.put("new_password", etPassword.getText().toString());
        params.put("code", edVerify.getText().toString());
        params.put("mobile", mobile);
        MultipartBody body = HttpEncrypt.sendArgumentString(params, mContext);
        Call<H_PublicInfo> call = apiService.getSetNewPayPass(body);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // The server text is shown for any 2xx reply. Only status "1" stores the flag
                    // and closes the screen; any other status leaves the form open for another
                    // try.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        // The flag is written into the same "sp_userinfo" preferences the screen
                        // reads mobile and user_id from.
                        H_SharedPreferencesTools.saveSignUserSP(H_Activity_FindPayPassword.this, "sp_userinfo", "ispay", "true");
                        call.cancel();
                        finish();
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
    }

    private void getVerify() {
        // Only an 11-character number is accepted; anything else only shows the error toast and
        // sends nothing.
        if (!mobile.equals("") && mobile.length() == 11) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mobile", mobile);
            params.put("is_check", "0");
            params.put("type", "4");
            // Unlike the login-password screen, this one does not read the country code from
            // preferences; it is fixed here.
            params.put("country_code", "86");
            MultipartBody body = HttpEncrypt.sendArgumentString(params, this);
            Call<H_PublicInfo> call = apiService.getVerify(body);
            call.enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            H_ToastUtil.show(response.body().text);
                            // The countdown starts only after a status "1" reply, so a refused or
                            // failed request leaves the label ready for another tap.
                            if (response.body().status.equals("1")) {
                                setTime();
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                // Network failures end here with no toast and no countdown.
                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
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
        // This method has no check on the label text, unlike the login-password screen, so each
        // call starts a new countdown; getVerify calls it only after a status "1" reply.
        tvTime.setTextColor(Color.parseColor("#FF999999"));
        new H_TimeCount("second", 60000, 1000, tvTime, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {
                // When the countdown finishes, the label gets its prompt text back in the theme
                // colour, and the user can request a new code.
                tvTime.setText("获取验证码");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            }
        }).start();
    }
}
