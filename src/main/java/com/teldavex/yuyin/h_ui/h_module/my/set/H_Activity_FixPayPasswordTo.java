/*
 * Sets a new password for a logged-in user from only a new value and its confirmation. initData
 * stores the "oldpassword" extra from the starting intent and installs show/hide and touch
 * listeners on the two fields. The finish button runs sendPost's local checks and then sendHttp,
 * which posts the stored user id and both entries through HttpEncrypt to getAlterPasswordTwo. On
 * status "1" it sends an H_Event through H_EventBusUtil and then finishes.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AlterPasswordTwo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_FixPayPasswordTo extends BaseActivity {

    /**
     * The view fields are injected by H_Activity_FixPayPasswordTo_ViewBinding and nulled again by
     * its unbind.
     */
    @BindView(R.id.ckCode)
    CheckBox ckCode;
    @BindView(R.id.ckPasswordord)
    CheckBox ckPasswordord;
    /**
     * Holds the new password, which sendHttp sends as new_password.
     */
    @BindView(R.id.edCode)
    EditText edCode;
    /**
     * Holds the confirmation, sent as confirm_password; its layout id is edpasswordord.
     */
    @BindView(R.id.edpasswordord)
    EditText edPasswordord;

    /**
     * Holds the "oldpassword" intent extra, which is null when the starting intent does not carry
     * it.
     */
    private String oldpassword;

    @Override
    protected void initData() {
        oldpassword = getIntent().getStringExtra("oldpassword");
        setListener();
    }

    private void setListener() {
        // Checking a box shows its field as plain text and unchecking masks it: ckCode controls
        // edCode and ckPasswordord controls edPasswordord.
        ckCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        ckPasswordord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edPasswordord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edPasswordord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Each field has its own listener and touch_flag passed to H_EditTextUtils.Utils;
        // returning false lets the EditText keep handling the touch.
        edCode.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, edCode);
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
    }

    /**
     * Only the back row (id RLback) and the finish button are handled; other ids do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.RLback:
                finish();
                break;
            case R.id.btFinish:
                sendPost();
                break;
        }
    }

    /**
     * These are the same checks as the login-password screen, minus the old field: both fields
     * non-empty, a confirmation of at least 6 characters, then an exact match. Example: "abcdef"
     * and "abcdeg" pass the length check but fail the match.
     */
    private void sendPost() {
        if (!edCode.getText().toString().equals("")
                && !edPasswordord.getText().toString().equals("")) {
            if (edPasswordord.getText().toString().length() < 6) {
                H_ToastUtil.show("设置的密码至少要6位");
            } else if (!edPasswordord.getText().toString().equals(edCode.getText().toString())) {
                H_ToastUtil.show("两次输入的密码不正确");
            } else {
                sendHttp();
            }
        } else {
            H_ToastUtil.show("请填写完整信息");
        }
    }

    private void sendHttp() {

        // An empty stored user id means not logged in, and nothing is sent.
        String userId = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");

        if (!userId.equals("")) {
            HashMap<String, String> data = new HashMap<>();
            data.put("user_id", userId);
            data.put("new_password", edCode.getText().toString());
            data.put("confirm_password", edPasswordord.getText().toString());

            MultipartBody requestBody = HttpEncrypt.sendArgumentString(data, this);
            // The request is asynchronous; the response model exposes its message and status
            // through getText and getStatus.
            apiService.getAlterPasswordTwo(requestBody).enqueue(new Callback<H_AlterPasswordTwo>() {
                @Override
                public void onResponse(Call<H_AlterPasswordTwo> call, Response<H_AlterPasswordTwo> response) {
                    if (response.isSuccessful()) {
                        // The server's message is shown on any HTTP success; only status "1" sends
                        // the event and closes the screen.
                        H_ToastUtil.show(response.body().getText());
                        if (response.body().getStatus().equals("1")) {
                            // The event carries the code 0x100037 and is sent before finish() is
                            // called.
                            H_EventBusUtil.sendEvent(new H_Event<>(0x100037));
                            finish();
                        }
                    } else {
                        // Non-2xx responses and network failures show the same generic
                        // server-error toast.
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_AlterPasswordTwo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("你还没有登录");
        }

    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fix_pay_password_to;
    }
}
