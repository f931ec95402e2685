/*
 * Drives the phone-number sign-up screen: the user requests a verification code, fills in code and
 * password, ticks the agreement box, and the screen registers and then logs straight in. Three
 * requests chain through Retrofit callbacks on apiService. getCode calls getVerify and on success
 * starts a countdown on the code button; setRegister calls getRegister, and its success calls
 * setLogin, which calls getLoginInfo and opens H_Activity_Perfect_Data. Each request body is a
 * string map packed by HttpEncrypt.sendArgumentString. The three input fields share one focus
 * scheme: they start unfocusable, become focusable when touched, and go back to unfocusable
 * whenever the soft keyboard hides.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_ProtocolUrlListener;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyBoardListener;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_tools.login.H_LoginUtils;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快速注册
 */

public class H_Activity_FastRegister extends BaseActivity {

    /**
     * Views filled in by H_Activity_FastRegister_ViewBinding, which sets them back to null on
     * unbind.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_Password)
    EditText et_Password;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.tv_deal)
    TextView tv_deal;
    @BindView(R.id.checkbox_cb)
    CheckBox checkbox_cb;
    @BindView(R.id.to_login_tv)
    TextView to_login_tv;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_register_fast;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // An event with code 1048600 closes this screen; every other code is ignored.
        if (event.getCode() == 1048600){
            finish();
        }
    }

    @Override
    protected void initData() {
        // Order matters: the fields are made unfocusable before the touch listeners are attached,
        // then any keyboard already showing is hidden.
        setEditText();
        setListner();
        hintKeyboard();
    }

    private void setEditText() {
        // Starting unfocusable keeps the keyboard from opening on entry; a field only takes focus
        // through its touch listener in setListner.
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        et_phone.setCursorVisible(false);

        et_code.setFocusable(false);
        et_code.setFocusableInTouchMode(false);
        et_code.setCursorVisible(false);

        et_Password.setFocusable(false);
        et_Password.setFocusableInTouchMode(false);
        et_Password.setCursorVisible(false);

        new H_SoftKeyBoardListener(this).setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Resetting all three fields on every hide means the next touch decides which
                // field is active, not focus left over from before.
                et_phone.setFocusable(false);
                et_phone.setFocusableInTouchMode(false);
                et_phone.setCursorVisible(false);

                et_Password.setFocusable(false);
                et_Password.setFocusableInTouchMode(false);
                et_Password.setCursorVisible(false);

                et_code.setFocusable(false);
                et_code.setFocusableInTouchMode(false);
                et_code.setCursorVisible(false);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListner() {
        et_phone.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_phone);
                // This runs on every touch event, not only the first; returning false leaves the
                // event unconsumed, so the EditText still handles the touch in its own
                // onTouchEvent.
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
                // Same pattern as the phone field, applied to the code field.
                H_EditTextUtils.Utils(touch_flag, et_code);
                et_code.setFocusable(true);
                et_code.setFocusableInTouchMode(true);
                et_code.setCursorVisible(true);
                et_code.requestFocus();
                return false;
            }
        });
        et_Password.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same pattern again, applied to the password field.
                H_EditTextUtils.Utils(touch_flag, et_Password);
                et_Password.setFocusable(true);
                et_Password.setFocusableInTouchMode(true);
                et_Password.setCursorVisible(true);
                et_Password.requestFocus();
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
                // Only clickability changes: exactly 11 characters makes the code button
                // clickable, so 10 characters leave it off; getCode still checks the length
                // itself.
                if (et_phone.getText().length() == 11) {
                    tv_getCode.setClickable(true);
                } else {
                    tv_getCode.setClickable(false);
                }
            }
        });
        // to_login_tv opens ActivityPhoneLogin, while the ll_login case in doClick opens
        // ActivityStartLogin; this screen is not finished in either case.
        to_login_tv.setOnClickListener(view -> {
            startActivity(new Intent(H_Activity_FastRegister.this,ActivityPhoneLogin.class));
        });
    }

    /**
     * Dispatches on the clicked view's id; ids with no case do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.btn_true://立即注册
                setRegister();
                break;
            case R.id.ll_login://已有账号去登录
                startActivity(new Intent(mContext, ActivityStartLogin.class));
                break;
            case R.id.tv_deal:
                showProgress();
                // The progress dialog shows, and H_LoginUtils.getProtocolUrl hands back an article
                // record; Complete dismisses the dialog and opens H_Activity_H5_Click with the
                // regist link under "Url" only when the record is non-null and the link is
                // non-null and non-empty, otherwise nothing opens.
                H_LoginUtils.getProtocolUrl(mContext, new H_ProtocolUrlListener() {
                    @Override
                    public void Complete(H_AppVersion.articleInfo articleInfo) {
                        dismissDialog();
                        if (articleInfo != null) {
                            if (articleInfo.regist != null && !articleInfo.regist.equals("")) {
                                Intent intent = new Intent(mContext, H_Activity_H5_Click.class);
                                intent.putExtra("Url", articleInfo.regist);
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_privacy:
                showProgress();
                // Same flow as tv_deal, but opens the privacy link.
                H_LoginUtils.getProtocolUrl(mContext, new H_ProtocolUrlListener() {
                    @Override
                    public void Complete(H_AppVersion.articleInfo articleInfo) {
                        dismissDialog();
                        if (articleInfo != null) {
                            if (articleInfo.privacy != null && !articleInfo.privacy.equals("")) {
                                Intent intent = new Intent(mContext, H_Activity_H5_Click.class);
                                intent.putExtra("Url", articleInfo.privacy);
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Empty input and wrong length get separate messages; only length is checked, so any 11
        // characters pass.
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入手机号~");
            return;
        }

        if (et_phone.getText().toString().length() != 11) {
            H_ToastUtil.show("请输入正确格式的手机号");
            return;
        }
        // Every showProgress below is matched by hideProgress in both onResponse and onFailure.
        // onFailure shows a message only for this code request.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", et_phone.getText().toString());
        map.put("is_check","1");//1验证手机号已注册
        map.put("type","1");//1注册 2找回密码

        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getVerify(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server's text is shown whatever the status; only status "1" starts
                        // the countdown on the code button.
                        H_ToastUtil.show(response.body().text);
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
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 立即注册
     */
    private void setRegister() {
        // The checks run in this order and stop at the first failure: phone empty, phone length
        // not 11, code empty, password empty, password length out of range, agreement box
        // unchecked.
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入手机号~");
            return;
        }
        if (et_phone.getText().toString().length() != 11) {
            H_ToastUtil.show("请输入正确格式的手机号");
            return;
        }
        if (et_code.getText().toString().equals("")) {
            H_ToastUtil.show("请输入验证码~");
            return;
        }
        if (et_Password.getText().toString().equals("")) {
            H_ToastUtil.show("请输入密码~");
            return;
        }
        // Bounds are inclusive: 6 or 20 characters pass, while 5 or 21 are rejected.
        if (et_Password.getText().toString().length() < 6 || et_Password.getText().toString().length() > 20) {
            H_ToastUtil.show("请输入正确的密码格式");
            return;
        }
        if (!checkbox_cb.isChecked()) {
            H_ToastUtil.show("必须阅读并同意相关协议，才能注册");
            return;
        }

        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", et_phone.getText().toString());
        map.put("password", et_Password.getText().toString());
        map.put("code", et_code.getText().toString());
        // country_code and regsource are fixed for this screen; the three values below are read
        // from the sp_userinfo preferences under the shareinstall_ keys.
        map.put("country_code", "86");
        map.put("regsource", "3");//注册来源

        map.put("follow_user",H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","shareinstall_follow_user"));//注册关注,存关注用户的id
        map.put("channel",H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","shareinstall_channel"));//渠道号
        map.put("guild_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","shareinstall_guild_id"));
        // is_simulator is sent as "1" or "0", following H_Check.isSimulator.
        if(H_Check.isSimulator(mContext)){
            map.put("is_simulator","1");
        }else {
            map.put("is_simulator","0");
        }
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        apiService.getRegister(body).enqueue(new Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    // On status "1", a gift list that is present and non-empty goes to
                    // H_EventBusUtil.sendStickyEvent under code 1048855;
                    // H_SharedPreferencesTools.deleOpenInstallRegist is then called, and setLogin
                    // follows.
                    if (response.body().status.equals("1")) {
                        Log.i("fastregister", "login: "+response.body().result.gift_info);
                        if(response.body().result.gift_info!=null && response.body().result.gift_info.size()>0){
                            H_EventBusUtil.sendStickyEvent(new H_Event<>(1048855, response.body().result.gift_info));
                        }
                        H_SharedPreferencesTools.deleOpenInstallRegist(mContext);
                        // setLogin runs before the hideProgress below, and it rereads the phone
                        // and password fields rather than reusing the map just sent.
                        setLogin();
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 注册成功后自动登录，设置本地缓存
     */
    private void setLogin() {
        // Only username and password are sent; on status "1", H_LoginTools.Login receives the
        // whole response, then H_Activity_Perfect_Data opens with type "X_Activity_FastRegister"
        // while this screen stays open, and any other status shows the server text.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", et_phone.getText().toString());
        map.put("password", et_Password.getText().toString());

        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getLoginInfo(body).enqueue(new Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().status.equals("1")) {
                            H_LoginTools.Login(response,H_Activity_FastRegister.this);
                            Intent intent = new Intent(H_Activity_FastRegister.this, H_Activity_Perfect_Data.class);
                            intent.putExtra("type","X_Activity_FastRegister");
                            startActivity(intent);
                        } else{
                            H_ToastUtil.show(response.body().text);
                        }
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    public void setTime() {
        // A timer starts only while the button shows its initial label 获取验证码, so if the label has
        // changed, no new timer starts; the finish callback restores that label and the theme
        // color.
        if (tv_getCode.getText().toString().equals("获取验证码")) {
            tv_getCode.setTextColor(Color.parseColor("#FF999999"));
            new H_TimeCount("second", 60000L, 1000L, tv_getCode, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }).start();
        }
    }

    /**
     * 隐藏键盘
     */

    private void hintKeyboard() {
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
