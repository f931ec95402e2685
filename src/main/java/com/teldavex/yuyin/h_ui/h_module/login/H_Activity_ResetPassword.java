/*
 * Final step of a password reset: it takes the mobile number and code from the launching intent,
 * lets the user type and confirm a new password, and posts the three values to the reset endpoint.
 * initData reads the intent extras and then wires the two show/hide toggles and the back button.
 * doClick sends the confirm view to setResetPassword, which checks the input before any request is
 * made. The screen closes when an event with one particular code arrives on the event bus, and
 * after any server reply.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ResetPassword extends BaseActivity {


    @BindView(R.id.et_password)
    EditText et_password;


    @BindView(R.id.cbCode)
    CheckBox cbCode;


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;


    @BindView(R.id.cbCode2)
    CheckBox cbCode2;


    @BindView(R.id.affirm_password)
    EditText affirm_password;



    private String mobile;
    private String code;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_reset_password;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Only this one event code closes the screen; every other event is ignored here.
        if (event.getCode() == 1048600) {
            finish();
        }
    }



    @Override
    protected void initData() {
        // Either extra is null if the caller did not supply it, and it is put into the request map
        // as it is.
        mobile=getIntent().getStringExtra("mobile");
        code=getIntent().getStringExtra("code");
        initView();
    }

    private void initView() {
        cbCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text in clear and unchecked masks it; in both branches the
                // cursor is then put at the end of the text so typing carries on after the last
                // character.
                if (isChecked) {

                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable etAble = et_password.getText();
                    Selection.setSelection(etAble, etAble.length());
                } else {

                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable etAble = et_password.getText();
                    Selection.setSelection(etAble, etAble.length());
                }
            }
        });

        // Same toggle as above, applied to the confirmation field.
        cbCode2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    affirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable etAble = affirm_password.getText();
                    Selection.setSelection(etAble, etAble.length());
                } else {
                    affirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable etAble = affirm_password.getText();
                    Selection.setSelection(etAble, etAble.length());
                }
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Only the confirm view is handled, and the request goes out only when H_Check.isFastClick
     * returns true.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_true:
                if (!H_Check.isFastClick()) {
                    return;
                }
                setResetPassword();
                break;
        }
    }

    private void setResetPassword() {
        if (et_password.getText().toString().equals("")) {
            H_ToastUtil.show("请输入密码");
            return;
        }
        // Length is counted in characters within the inclusive range 6 to 20: a 5-character entry
        // is rejected, 6 and 20 pass, and 21 is rejected. Length 0 is already caught above with
        // its own message.
        if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() >20) {
            H_ToastUtil.show("请输入正确格式的密码");
            return;
        }
        // The comparison is exact, so a trailing space in only one field counts as a mismatch.
        if (!affirm_password.getText().toString().equals(et_password.getText().toString())) {
            H_ToastUtil.show("两次密码不一致");
            return ;
        }
        // The progress indicator shown here is hidden again in both callbacks.
        showProgress();
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        hashMap.put("new_password", et_password.getText().toString());
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
        Call<H_ResultInfo>  getResetPassword=apiService.getResetPassword( body);
        getResetPassword.enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Any server reply, success or error, ends with the screen closed; on success the
                // toast shows the server's text field.
                call.cancel();
                hideProgress();
                finish();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                // On a network failure the screen stays open and the entered passwords are kept.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                hideProgress();
                call.cancel();
            }
        });
    }
}
