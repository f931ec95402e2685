/*
 * Lets a signed-in user set a payment password by typing it once and sending it to the server as
 * both the new and the confirmation value. A checkbox switches the field between masked and plain
 * display. On a status of "1" the result is recorded in the sp_userinfo preferences as ispay =
 * true, event 1048839 is posted through H_EventBusUtil and the screen closes. Each server reply or
 * failure shows a toast.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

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
import com.teldavex.yuyin.h_entity.H_AlterPasswordTwo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class H_Activity_SetPayPassword extends BaseActivity {
    @Override
    protected int initLayout() {
        return R.layout.h_activity_set_paypassword;
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置支付密码");
        setListener();

    }

    private void setListener() {

        // Checked shows the password as typed and unchecked masks it again; the field keeps its
        // text either way.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置为明文显示
                } else {
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置为暗码显示

                }
            }
        });
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.et)
    EditText et;

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btFinish:
                sendHttp();
                break;
        }
    }

    private void sendHttp() {
        // The only local check is that the text is non-empty; any length or character set is
        // passed to the server to judge.
        String pay = "" + et.getText().toString();
        if (pay.equals("")) {
            H_ToastUtil.show("请输入支付密码");
        } else {
            String sp = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
            // An empty stored user id is treated as not logged in, and nothing is sent.
            if (!sp.equals("")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", sp);
                map.put("new_password", pay);
                // The same text fills both fields, so this screen never asks the user for a second
                // entry.
                map.put("confirm_password", pay);

                MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
                apiService.getAlterPasswordTwo(body).enqueue(new retrofit2.Callback<H_AlterPasswordTwo>() {
                    @Override
                    public void onResponse( Call<H_AlterPasswordTwo> call,  Response<H_AlterPasswordTwo> response) {
                        if (response.isSuccessful()) {
                            // Whatever text the server returns is shown first, whether the change
                            // worked or not; only status "1" saves the flag and closes the screen.
                            H_ToastUtil.show(""+response.body().getText());
                            if (response.body().getStatus().equals("1")) {
                                H_SharedPreferencesTools.saveSignUserSP(mContext,"sp_userinfo","ispay","true");

                                H_EventBusUtil.sendEvent(new H_Event(1048839));
                                finish();
                            }
                        } else {
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                        // Runs after both success and server error, releasing the call.
                        call.cancel();
                    }

                    @Override
                    public void onFailure( Call<H_AlterPasswordTwo> call,  Throwable t) {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        call.cancel();
                    }
                });

            } else {
                H_ToastUtil.show("你还没有登录");
            }
        }
    }

}
