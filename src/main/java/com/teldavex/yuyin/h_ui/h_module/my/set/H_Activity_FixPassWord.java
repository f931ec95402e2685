/*
 * Lets a logged-in user change the login password by entering the current password, a new one and
 * a confirmation. initData sets the title and installs show/hide toggles and touch listeners on
 * the three fields, and doClick routes the back, finish and forgot-password clicks. The finish
 * button runs sendPost, which checks the fields locally and only then calls sendHttp. sendHttp
 * reads the stored user id, posts all three values through HttpEncrypt and the inherited
 * apiService, and closes the screen when the server answers with status "1". All the widgets used
 * here are injected by H_Activity_FixPassWord_ViewBinding.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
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
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_FixPassWord extends BaseActivity {


    /**
     * The view fields below are filled by H_Activity_FixPassWord_ViewBinding and set back to null
     * by its unbind, so they hold views only while bound.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ckOld)
    CheckBox ckOld;
    @BindView(R.id.ckPasswordordFirst)
    CheckBox ckPasswordordFirst;
    @BindView(R.id.ckPasswordord)
    CheckBox ckPasswordord;
    /**
     * Holds the current password, which sendHttp sends as old_password.
     */
    @BindView(R.id.edOld)
    EditText edOld;
    /**
     * Holds the new password: sendHttp sends it as new_password, and ckPasswordordFirst toggles
     * whether it is shown.
     */
    @BindView(R.id.edCode)
    EditText edCode;
    /**
     * Holds the confirmation, sent as confirm_password; sendPost checks its length and compares it
     * with edCode. Its layout id is the lower-case edpasswordord.
     */
    @BindView(R.id.edpasswordord)
    EditText edPasswordord;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fix_pass_word;
    }

    @Override
    protected void initData() {
        // The title text means "change password".
        tvTitle.setText("修改密码");
        setListener();
    }

    private void setListener() {

        // Each field gets its own listener instance with its own touch_flag, which is passed to
        // H_EditTextUtils.Utils together with the field. Returning false leaves the event
        // unconsumed, so the EditText still handles focus and cursor placement itself.
        edOld.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, edOld);
                return false;
            }
        });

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

        // When checked, HideReturnsTransformationMethod shows the text in plain form; when
        // unchecked, PasswordTransformationMethod masks it again. The pairs are ckOld with edOld,
        // ckPasswordordFirst with edCode and ckPasswordord with edPasswordord.
        ckOld.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        ckPasswordordFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

    }

    /**
     * Dispatches the back row, the finish button and the forgot-password link by view id; any
     * other id falls through the switch and does nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btFinish:
                sendPost();
                break;
            case R.id.tvForgetPassword:
                // Opens H_Activity_FindPassword and closes this screen, so pressing back from
                // there does not return here.
                startActivity(new Intent(this, H_Activity_FindPassword.class));
                finish();
                break;
        }
    }

    /**
     * The checks run in order: all three fields non-empty, then a confirmation of at least 6
     * characters, then a confirmation equal to edCode. Nothing is trimmed, so spaces count as
     * content. Example: new "12345" and confirm "12345" match but fail the length check, so no
     * request is sent.
     */
    private void sendPost() {
        if (!edOld.getText().toString().equals("")
                && !edCode.getText().toString().equals("")
                && !edPasswordord.getText().toString().equals("")) {
            if (edPasswordord.getText().toString().length() < 6) {
                // The message means the password must be at least 6 characters.
                H_ToastUtil.show("设置的密码至少要6位");
            } else if (!edPasswordord.getText().toString().equals(edCode.getText().toString())) {
                // The message means the two entered passwords do not match.
                H_ToastUtil.show("两次输入的密码不正确");
            } else {
                sendHttp();
            }
        } else {
            H_ToastUtil.show("请填写完整信息");
        }
    }

    private void sendHttp() {

        // An empty stored user id is treated as not logged in, and no request is made.
        String userId = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        H_SharedPreferencesTools.getSP(this, "sp_userinfo", "perfect_number");

        if (!userId.equals("")) {
            // These are the keys the update-password endpoint reads.
            // HttpEncrypt.sendArgumentString turns the map, together with this context, into the
            // multipart body.
            HashMap<String, String> data = new HashMap<>();
            data.put("user_id", userId);
            data.put("old_password", edOld.getText().toString());
            data.put("new_password", edCode.getText().toString());
            data.put("confirm_password", edPasswordord.getText().toString());

            MultipartBody requestBody = HttpEncrypt.sendArgumentString(data, this);
            // The call is enqueued asynchronously, so sendHttp returns at once and the result
            // arrives in the callback below.
            apiService.getUpdatePass(requestBody).enqueue(new Callback<H_ResultInfo>() {
                @Override
                public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                    if (response.isSuccessful()) {
                        // The server's text is shown on any HTTP success, including a refusal.
                        // Only status "1" closes the screen; any other status leaves the user on
                        // the form to try again.
                        H_ToastUtil.show(response.body().text);
                        if (response.body().status.equals("1")) {
                            finish();
                        }
                    } else {
                        // Non-2xx responses and network failures both show the same generic
                        // "server is having trouble, try later" toast.
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("你还没有登录");
        }

    }
}
