/*
 * Logs a user in with a phone number and a verification code. setEditText keeps both input fields
 * unfocusable until they are touched and locks them again each time the soft keyboard hides;
 * setListener adds the touch, text-watch and clear-button behaviour. getCode checks for an
 * 11-character number, requests a code of type 7 and starts the 60-second countdown only when the
 * server answers with status "1". setLogin posts the phone and code and, on status "1", passes the
 * response to H_LoginTools.Login and opens the main screen. The activity also closes itself when
 * an event-bus event with one specific code arrives.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyBoardListener;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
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

/**
 * 功   能：验证码登录
 **/
public class H_Activity_CodeLogin extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.ll_cleanPhone)
    LinearLayout ll_cleanPhone;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    /**
     * Reused for each navigation in doClick and holds only the most recent Intent.
     */
    private Intent mIntent = null;
    private String type = "";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_code_login;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * An event whose code is 1048600 closes this screen; any other event is ignored.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        if (event.getCode() == 1048600) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Both fields start locked, and the touch listeners added next unlock whichever field is
        // touched.
        setEditText();
        setListener();
    }

    private void setListener() {
        // A touch makes the field focusable again, shows its cursor and requests focus, undoing
        // the lock from setEditText. Returning false leaves the touch to the EditText's own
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

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the field holds text. tv_getCode is
                // clickable only at exactly 11 characters, so 10 digits leave it unclickable with
                // the clear button still showing.
                if (et_phone.getText().length() > 0) {
                    ll_cleanPhone.setVisibility(View.VISIBLE);
                } else {
                    ll_cleanPhone.setVisibility(View.GONE);
                }

                if (et_phone.getText().length() == 11){
                    tv_getCode.setClickable(true);
                }else {
                    tv_getCode.setClickable(false);
                }
            }
        });
    }


    /**
     * Locks both fields and registers a keyboard listener whose hide callback locks them again, so
     * the cursor disappears once the keyboard closes. keyBoardShow does nothing.
     */
    private void setEditText() {
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        et_phone.setCursorVisible(false);
        et_code.setFocusable(false);
        et_code.setFocusableInTouchMode(false);
        et_code.setCursorVisible(false);
        H_SoftKeyBoardListener listener = new H_SoftKeyBoardListener(H_Activity_CodeLogin.this);
        listener.setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                et_phone.setFocusable(false);
                et_phone.setFocusableInTouchMode(false);
                et_phone.setCursorVisible(false);
                et_code.setFocusable(false);
                et_code.setFocusableInTouchMode(false);
                et_code.setCursorVisible(false);

            }
        });
    }


    /**
     * Handles clicks by view id. The login button hides the keyboard before setLogin validates and
     * sends.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_forgetPassword:
                mIntent = new Intent(this, H_Activity_ForgetPassword.class);
                startActivity(mIntent);

                break;
            case R.id.ll_cleanPhone:
                // Clearing the text fires the text watcher, which hides this clear button and
                // makes tv_getCode unclickable.
                et_phone.setText("");
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.tv_login:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                setLogin();
                break;
            case R.id.ll_phone_login:
                mIntent = new Intent(this, ActivityStartLogin.class);
                startActivity(mIntent);
                break;
        }
    }

    private void getCode() {
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入手机号~");
            return;
        }
        // Repeats the watcher's 11-character rule. Any other length only shows a prompt and sends
        // no request.
        if (et_phone.getText().toString().length() != 11) {
            H_ToastUtil.show("请输入正确格式的手机号");
            return;
        }
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", et_phone.getText().toString());
        // In this flow both is_check and type are "7".
        map.put("is_check", "7");
        map.put("type", "7");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getVerify(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        H_ToastUtil.show(response.body().text);
                        // The countdown starts only when status is "1", unlike on the binding
                        // screen, which starts it for any successful reply.
                        if (response.body().status.equals("1")) {
                            setTime();
                        }
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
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
    }

    /**
     * Starts a countdown only while the button shows the idle label. It runs 60,000 ms in 1,000 ms
     * ticks, and the finish callback puts back the label and the purple colour resource, so a
     * later call can start again.
     */
    public void setTime() {
        if (tv_getCode.getText().toString().equals("获取验证码")) {
            tv_getCode.setTextColor(Color.parseColor("#FF999999"));
            H_TimeCount mTimer = new H_TimeCount("second", 60 * 1000, 1000, tv_getCode, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setTextColor(getResources().getColor(R.color.purple));

                }
            });
            mTimer.start();
        }
    }

    private void setLogin() {
        // Only checks that the fields are not empty; the 11-character length is not enforced at
        // login.
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入账号~");
            return;
        }
        if (et_code.getText().toString().equals("")) {
            H_ToastUtil.show("请输入验证码~");
            return;
        }
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", et_phone.getText().toString());
        map.put("code", et_code.getText().toString());
        MultipartBody body = HttpEncrypt.sendArgumentString(map, H_Activity_CodeLogin.this);
        apiService.getLoginCode(body).enqueue(new Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                // The server's text is shown for any non-null successful body. Status "1" then
                // stores the login, opens the main screen and finishes this activity.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        H_ToastUtil.show(response.body().text);
                        if (response.body().status.equals("1")) {
                            H_LoginTools.Login(response, H_Activity_CodeLogin.this);
                            Intent intent = new Intent(H_Activity_CodeLogin.this, H_Activity_main.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Every path through both callbacks cancels the finished call and hides progress.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable e) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
                hideProgress();
            }
        });
    }
}
