/*
 * First step of changing the pay password: the user enters the current password, which is posted
 * with the stored user id. On status "1", H_Activity_FixPayPasswordTo is opened with that password
 * as the extra "oldpassword". A checkbox toggles whether the entry is shown in plain text. The
 * screen subscribes to the event bus and closes itself when an event with code 1048631 arrives.
 * The forgot link opens H_Activity_FindPayPassword and closes this screen.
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
import com.teldavex.yuyin.h_entity.H_AlterPasswordOne;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class G_Activity_FixPayPassword extends BaseActivity {


    @BindView(R.id.ckOld)
    CheckBox ckOld;
    @BindView(R.id.edOld)
    EditText edOld;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Only code 1048631 is handled; it closes the screen while mContext is set. Other codes are
     * ignored.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048631:
                if (mContext != null) {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText("修改支付密码");

        setListener();
    }

    private void setListener() {
        // Checked shows the typed characters as they are, and unchecked masks them.
        ckOld.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    edOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    edOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Returning false lets the edit box handle the touch as usual after H_EditTextUtils.Utils
        // runs.
        edOld.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, edOld);
                return false;
            }
        });
    }


    public void doClick(View view) {

        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvForgetPayPassword:
                startActivity(new Intent(this, H_Activity_FindPayPassword.class));
                finish();
                break;
            case R.id.btFinish:
                // An empty entry gets its own prompt here. sendPost then checks the length.
                if (!edOld.getText().toString().equals("")) {
                    sendPost();
                } else {
                    H_ToastUtil.show("请输入原支付密码");
                }

                break;
        }

    }

    private void sendPost() {
        // Only exactly six characters are posted. For example, "12345" or "1234567" gets the
        // wrong-password toast and sends no request.
        if (!edOld.getText().toString().equals("") && edOld.getText().toString().length() == 6) {
            HashMap<String, String> hashMap = new HashMap<>();
            // user_id comes from the "sp_userinfo" preferences, not from the intent.
            hashMap.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            hashMap.put("old_password", edOld.getText().toString());
            MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
            apiService.getAlterPasswordOne(body).enqueue(new Callback<H_AlterPasswordOne>() {
                @Override
                public void onResponse(Call<H_AlterPasswordOne> call, Response<H_AlterPasswordOne> response) {
                    if (response.isSuccessful()) {
                        // Status "1" opens the next step. This screen is not finished here, so it
                        // stays below the next one until back or event 1048631 closes it.
                        if (response.body().getStatus().equals("1")) {
                            //跳入下个页面
                            startActivity(new Intent(G_Activity_FixPayPassword.this, H_Activity_FixPayPasswordTo.class)
                                    .putExtra("oldpassword", edOld.getText().toString()));

                        } else {
                            // Any other status shows the server's message.
                            H_ToastUtil.show(response.body().getText());
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_AlterPasswordOne> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("支付密码错误");
        }
    }


    /**
     * Opts this screen in to event-bus delivery, which receiveEvent depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fix_pay_password;
    }
}
