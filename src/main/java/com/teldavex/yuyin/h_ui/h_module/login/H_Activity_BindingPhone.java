/*
 * Attaches a phone number to the account named by the bind_id extra. The user first requests a
 * verification code, then enters it with an optional password and submits; when the reply's status
 * is "1", the response goes to H_LoginTools.Login and the main screen replaces this one. initData
 * copies the two intent extras into fields that getVerify and setLogin read later, and it wires
 * the input listeners. Both requests put plain strings into a map, turn the map into a multipart
 * body with HttpEncrypt.sendArgumentString and enqueue it asynchronously, and the progress
 * indicator stays up until the callback finishes.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.content.Intent;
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
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_BindingPhone extends BaseActivity {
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
     * Account id passed in by the launching screen; setLogin sends it unchanged under the key
     * bind_id.
     */
    private String bind_id = "";
    /**
     * Read from the type_qq extra. getVerify uses it to choose the verification type, and setLogin
     * sends it as the type parameter.
     */
    private String type_qq = "";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_binding_phone;
    }


    @Override
    protected void initData() {
        bind_id = getIntent().getStringExtra("bind_id");
        type_qq = getIntent().getStringExtra("type_qq");
        tvTitle.setText("绑定手机号");
        tvTitleLine.setVisibility(View.GONE);
        // Each field's touch listener passes its own touch_flag and the field to
        // H_EditTextUtils.Utils. Returning false leaves the touch to the EditText's normal
        // handling.
        et_phone.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_phone);
                return false;
            }

        });
        et_code.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_code);
                return false;
            }

        });
        et_Password.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_Password);
                return false;
            }

        });
        // When checked, the password shows as plain text; when unchecked, it is masked again.
        look_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    et_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerify();
            }
        });
    }


    /**
     * Handles clicks by view id: the back view closes the screen and the finish button submits the
     * binding.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.buttonwangcheng:
                // The submit goes ahead only when H_Check.isFastClick returns true; otherwise the
                // tap is ignored.
                if (!H_Check.isFastClick()) {
                    return;
                }
                setLogin();
                break;

        }
    }

    private void getVerify() {
        // An empty phone field only shows a prompt and sends nothing. Unlike the code-login
        // screen, no length check is made.
        if (!et_phone.getText().toString().equals("")) {
            showProgress();
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", et_phone.getText().toString());
            map.put("is_check", "1");
            // A type_qq of "1" requests verification type 6 and any other value requests type 5.
            // is_check is always "1" here.
            if (type_qq.equals("1")) {
                map.put("type", "6");
            } else {
                map.put("type", "5");
            }
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

            apiService.getVerify(body).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    // Any successful response with a body starts the countdown and shows the
                    // server's text, whatever its status field says.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            setTime();
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }

                    // Cancelling the finished call and hiding progress happen on every path
                    // through both callbacks.
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable e) {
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
     * Starts a countdown only while the button shows the idle label. A request sent during a
     * running countdown therefore reaches the server but does not restart the timer.
     */
    public void setTime() {
        if (tv_getCode.getText().toString().equals("获取验证码")) {
            tv_getCode.setTextColor(Color.parseColor("#FF999999"));
            // The timer runs for 60,000 ms in 1,000 ms ticks on tv_getCode. The finish callback
            // puts back the idle label and colour, so a later setTime call can start a new
            // countdown.
            H_TimeCount mTimer = new H_TimeCount("second", 60 * 1000, 1000, tv_getCode, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setTextColor(Color.parseColor("#FFFFAA00"));
                }
            });
            mTimer.start();
        }
    }

    /**
     * Requires a phone number and a code. The password may be empty and is sent exactly as typed.
     */
    private void setLogin() {
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入手机号");
            return;
        }
        if (et_code.getText().toString().equals("")) {
            H_ToastUtil.show("请输入验证码");
            return;
        }
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", et_phone.getText().toString());
        map.put("password", et_Password.getText().toString());
        map.put("code", et_code.getText().toString());
        map.put("bind_id", bind_id);
        // type_qq is sent as it is here, while getVerify maps it to 6 or 5.
        map.put("type", type_qq);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        apiService.getBingdin(body).enqueue(new Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {

                // Every successful response shows the server's text. Only status "1" stores the
                // login, opens the main screen and finishes this activity.
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        H_LoginTools.Login(response, H_Activity_BindingPhone.this);
                        Intent intent = new Intent(H_Activity_BindingPhone.this, H_Activity_main.class);

                        startActivity(intent);
                        finish();
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                hideProgress();
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable e) {
                hideProgress();
                call.cancel();
            }
        });
    }


}
