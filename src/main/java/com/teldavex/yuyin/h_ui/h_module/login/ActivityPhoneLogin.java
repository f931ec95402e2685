/*
 * Runs a two-step phone login screen and a QQ or WeChat sign-in. The first tap on tv_login checks
 * the phone number, and showNextView then reveals the password form; the second tap sends username
 * and password through setLogin. The third-party path runs showBindDialog, then loginQQWeChat,
 * then handler, then QQWeChatBind. doClick sets type and QQOrWeChatType, and each later step reads
 * them. A status "3" reply opens showBindPhoneDialog, which either starts phone binding or calls
 * laterBind. Each successful path that reaches the main screen sends events 1048600 and 1048642,
 * then finishes this activity.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.aliyun.vod.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_QqLogin;
import com.teldavex.yuyin.h_entity.H_QqLoginFuwuqi;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_interfaces.H_ProtocolUrlListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyBoardListener;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_tools.login.H_LoginUtils;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手机号输入界面（包括密码界面）
 */

public class ActivityPhoneLogin extends BaseActivity {

    /**
     * Filled in by ActivityPhoneLogin_ViewBinding, which assigns these fields directly, so they
     * must stay non-private.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.look_password)
    CheckBox look_password;
    @BindView(R.id.password_ll)
    LinearLayout password_ll;
    @BindView(R.id.ll_cleanPhone)
    LinearLayout ll_cleanPhone;
    @BindView(R.id.ll_customer_sign)
    LinearLayout ll_customer_sign;
    @BindView(R.id.phone_fl)
    FrameLayout phone_fl;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.tv_login)
    TextView tv_login;

    private double exitTime; // 退出时间

    private View inflate;
    private Dialog dialog;
    /**
     * Used only to launch the forgot-password screen.
     */
    private Intent mIntent;
    /**
     * After WeChat authorization this holds ShareSDK's raw exported account data. For QQ, handler
     * replaces it with re-shaped JSON. QQWeChatBind sends it as the "data" parameter.
     */
    private String qqWeChatData = "";
    private String QQOrWeChatType = "0";//1:qq登录 0：微信登录
    /**
     * Set only in doClick. It selects the platform and the dialog text, and it is posted as "type"
     * by QQWeChatBind and laterBind.
     */
    private String type = "";//qq，weixin
    /**
     * showNextView sets this to true and nothing here resets it, so once the password form is
     * showing, every tap on tv_login tries to log in.
     */
    private boolean isPassword = false;//是否是输入密码界面
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. This
     * lets the ShareSDK callback hand its result to that thread, which then parses it and starts
     * the server call.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // QQ data is mapped into the server's field names (userID to openid, icon to
                    // figureurl, plus nickname and unionid) and re-serialized. HTML escaping is
                    // disabled so characters such as & in the icon URL stay literal.
                    if (type.equals("qq")) {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        H_QqLogin qqLogin = gson.fromJson(qqWeChatData, H_QqLogin.class);
                        String userID = qqLogin.getUserID();
                        String headerImg = qqLogin.getIcon();
                        String nickName = qqLogin.getNickname();
                        String unionid = qqLogin.getUnionid();
                        H_QqLoginFuwuqi qqFuwuqi = new H_QqLoginFuwuqi();
                        qqFuwuqi.setNickname(nickName);
                        qqFuwuqi.setFigureurl(headerImg);
                        qqFuwuqi.setOpenid(userID);
                        qqFuwuqi.setUnionid(unionid);
                        String json = gson.toJson(qqFuwuqi);
                        qqWeChatData = "";
                        qqWeChatData = json;
                    }
                    // Runs for both platforms. WeChat data is sent exactly as exported.
                    QQWeChatBind();
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Finishes on the same code that this screen's own success paths broadcast.
        if (event.getCode() == 1048600) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // setEditText must run first, so both fields start unfocusable before the touch listeners
        // that re-enable focus are attached.
        setEditText();
        setListner();
    }

    /**
     * 软键盘隐藏时取消输入框焦点
     */
    private void setEditText() {
        // The fields start unfocusable, so opening the screen does not focus a field. Focus
        // becomes possible only after a touch.
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        et_phone.setCursorVisible(false);
        et_password.setFocusable(false);
        et_password.setFocusableInTouchMode(false);
        et_password.setCursorVisible(false);
        new H_SoftKeyBoardListener(this).setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides, focusability is removed again. The cursor disappears
                // until the next touch on a field.
                et_phone.setFocusable(false);
                et_phone.setFocusableInTouchMode(false);
                et_phone.setCursorVisible(false);
                et_password.setFocusable(false);
                et_password.setFocusableInTouchMode(false);
                et_password.setCursorVisible(false);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListner() {
        et_phone.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_phone);
                et_phone.setFocusable(true);
                et_phone.setFocusableInTouchMode(true);
                et_phone.setCursorVisible(true);
                et_phone.requestFocus();
                // Returning false lets the EditText also handle this touch, so the same touch
                // places the cursor and brings up the keyboard.
                return false;
            }
        });
        et_password.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag, et_password);
                et_password.setFocusable(true);
                et_password.setFocusableInTouchMode(true);
                et_password.setCursorVisible(true);
                et_password.requestFocus();
                return false;
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text. Tapping it calls
                // setText(""), which comes back here and hides the button again.
                if (et_phone.getText().length() > 0) {
                    ll_cleanPhone.setVisibility(View.VISIBLE);
                } else {
                    ll_cleanPhone.setVisibility(View.GONE);
                }
            }
        });
        look_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    Editable etable = et_password.getText();
                    // The cursor is moved to the end of the text after the transformation method
                    // changes, so typing continues after the last character.
                    Selection.setSelection(etable, etable.length());
                } else {
                    // 否则隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    Editable etable = et_password.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weChat://微信登录
                // type must be set before showBindDialog, because the dialog text and the chosen
                // platform both read it.
                QQOrWeChatType = "0";
                type = "weixin";
                showBindDialog();
                break;
            case R.id.ll_qq://qq登录
                QQOrWeChatType = "1";
                type = "qq";
                showBindDialog();
                break;
            case R.id.ll_cleanPhone:// 清空手机号码
                et_phone.setText("");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_forgetPassword:// 忘记密码
                mIntent = new Intent(ActivityPhoneLogin.this, H_Activity_ForgetPassword.class);
                // Passes the trimmed number so the next screen can start with it.
                mIntent.putExtra("phone_num", et_phone.getText().toString().trim());
                startActivity(mIntent);
                break;
            case R.id.tv_login:// 完成
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                // Before the password step, this path only validates. For example, "138" shows the
                // wrong-number toast, while 11 characters call showNextView. After the switch, the
                // same tap only checks the password.
                if (!isPassword) {
                    if (!et_phone.getText().toString().trim().isEmpty()) {
                        // Length is counted on the untrimmed text, while the emptiness check above
                        // trims, so any 11 characters (spaces included) pass.
                        if (et_phone.getText().toString().length() == 11) {
                            showNextView();
                        } else {
                            ToastUtil.showToast(ActivityPhoneLogin.this, "请输入正确的手机号码");
                        }
                    } else {
                        ToastUtil.showToast(ActivityPhoneLogin.this, "请输入手机号码");
                    }
                } else {
                    if (!et_password.getText().toString().trim().isEmpty()) {
                        setLogin();
                    } else {
                        ToastUtil.showToast(ActivityPhoneLogin.this, "请输入密码");
                    }
                }
                break;
            case R.id.tv_deal:// 用户协议
                showProgress();
                // The protocol URLs are fetched on every tap. The page opens only when regist is
                // non-null and non-empty; otherwise the progress closes and nothing else happens.
                H_LoginUtils.getProtocolUrl(mContext, new H_ProtocolUrlListener() {
                    @Override
                    public void Complete(H_AppVersion.articleInfo data) {
                        dismissDialog();
                        if (data != null && data.regist != null && !data.regist.equals("")) {
                            Intent webIntent = new Intent(mContext, H_Activity_H5_Click.class);
                            webIntent.putExtra("Url", data.regist);
                            startActivity(webIntent);
                        }
                    }
                });
                break;
            case R.id.tv_privacy:// 隐私政策
                showProgress();
                // Same request as the user agreement, but it opens data.privacy under the same
                // non-empty rule.
                H_LoginUtils.getProtocolUrl(mContext, new H_ProtocolUrlListener() {
                    @Override
                    public void Complete(H_AppVersion.articleInfo data) {
                        dismissDialog();
                        if (data != null && data.privacy != null && !data.privacy.equals("")) {
                            Intent webIntent = new Intent(mContext, H_Activity_H5_Click.class);
                            webIntent.putExtra("Url", data.privacy);
                            startActivity(webIntent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 登录
     */
    private void setLogin() {
        // These checks compare untrimmed text with "". doClick has already rejected empty or blank
        // passwords, so these mainly guard other callers.
        if (et_phone.getText().toString().equals("")) {
            H_ToastUtil.show("请输入账号~");
            return;
        }
        if (et_password.getText().toString().equals("")) {
            H_ToastUtil.show("请输入密码~");
            return;
        }
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", et_phone.getText().toString());
        params.put("password", et_password.getText().toString());
        Log.e("====登陆username", et_phone.getText().toString());
        // The parameters are packed into a multipart body by HttpEncrypt, and the body is posted
        // to the login endpoint.
        MultipartBody build = HttpEncrypt.sendArgumentString(params, ActivityPhoneLogin.this);
        apiService.getLoginInfo(build).enqueue(new retrofit2.Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server's text is toasted for every parsed reply, whether or not
                        // login succeeded.
                        H_ToastUtil.show(response.body().text);
                        if (response.body().status.equals("1")) {
                            // 发送EventBus通知登录页面关闭
                            H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                            H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                            // 登录
                            H_LoginTools.Login(response, ActivityPhoneLogin.this);
                            Intent intent = new Intent(ActivityPhoneLogin.this, H_Activity_main.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // The progress indicator is hidden on every response. onFailure hides it too, and
                // shows an error message.
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                hideProgress();
            }
        });
    }

    /**
     * 打开授权登录的dialog
     */
    private void showBindDialog() {
        String str;
        if (type.equals("qq")) {
            str = "“示例应用”想要打开QQ";
        } else {
            str = "“示例应用”想要打开微信";
        }
        H_DialogUtil.getInstance().showOneTextDialog(mContext, str, "取消", "打开", new H_DialogListener() {
            @Override
            public void Listener(Dialog dialog, String flag) {
                // Flag "1" only closes the dialog. Any other flag starts the third-party
                // authorization first.
                if (flag.equals("1")) {
                    dialog.dismiss();
                } else {
                    loginQQWeChat();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * qq/微信登录
     */
    private void loginQQWeChat() {
        Platform platform;
        if (type.equals("qq")) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        // Any stored authorization is removed so every attempt goes through a fresh authorization
        // and a fresh user fetch.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // The listener must be attached before showUser, whose result is reported only through it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // The account data is exported as a string into the shared field that handler and
                // QQWeChatBind read next.
                qqWeChatData = platform.getDb().exportData();
                platform.getId();
                // Message code 0 is the only case handler processes.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            // Errors and cancellations are ignored, so the user stays on this screen with no
            // message.
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            public void onCancel(Platform platform, int i) {
            }
        });
        platform.SSOSetting(false);
        // Passing null asks for the authorized account's own user info. This authorizes first if
        // needed and ends in onComplete above.
        platform.showUser(null);
    }

    /**
     * qq/微信最终绑定授权登录
     */
    private void QQWeChatBind() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("data", qqWeChatData);
        // These three values are read from the "sp_userinfo" preferences under the shareinstall_*
        // keys and sent with every third-party login.
        params.put("follow_user", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "shareinstall_follow_user"));
        params.put("channel", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "shareinstall_channel"));
        params.put("guild_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "shareinstall_guild_id"));
        // Tells the server whether H_Check considers the device an emulator, as "1" or "0".
        if (H_Check.isSimulator(mContext)) {
            params.put("is_simulator", "1");
        } else {
            params.put("is_simulator", "0");
        }
        MultipartBody build = HttpEncrypt.sendArgumentString(params, this);
        apiService.getLoginMiaoMiaoWXDataPost(build).enqueue(new retrofit2.Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().status.equals("1")) {
                            // Runs only on status "1", before the login result is applied through
                            // H_LoginTools.Login.
                            H_SharedPreferencesTools.deleOpenInstallRegist(mContext);
                            H_LoginTools.Login(response, ActivityPhoneLogin.this);
                            // is_first "1" sends the user to H_Activity_Perfect_Data. This branch
                            // neither finishes this screen nor sends the closing events.
                            if (response.body().result.is_first.equals("1")) {//是否是第一次注册
                                Log.i("phoneLogin", "onResponse: " + response.body().result.gift_info);
                                if (response.body().result.gift_info != null && response.body().result.gift_info.size() > 0) {
                                    // Sent as a sticky event so a subscriber that registers later,
                                    // such as the screen started next, can still receive the gift
                                    // list. An empty or null list sends nothing.
                                    H_EventBusUtil.sendStickyEvent(new H_Event<>(1048855, response.body().result.gift_info));
                                }
                                Intent intent = new Intent(ActivityPhoneLogin.this, H_Activity_Perfect_Data.class);
                                startActivity(intent);
                            } else {//不是第一次，进入首页
                                Intent intent = new Intent(ActivityPhoneLogin.this, H_Activity_main.class);
                                startActivity(intent);
                                H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                                H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                                finish();
                            }
                        } else if (response.body().status.equals("3")) {
                            try {
                                showBindPhoneDialog(response.body().result.bind_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Prefixing "" turns a null text into the string "null" instead of
                            // passing null to the toast.
                            H_ToastUtil.show("" + response.body().text);
                        }

                    }
                } else {
                    H_ToastUtil.show("网络加载失败");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("网络加载失败");
            }
        });
    }

    /**
     * 授权第三方登录信息成功后,绑定手机号或者稍后再说
     *
     * @param bindId 绑定的ID
     */
    public void showBindPhoneDialog(final String bindId) {
        // The inflate and dialog fields are overwritten on every call, so they always refer to the
        // most recent dialog.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.h_dialog_type5, null);
        dialog = new Dialog(mContext, R.style.dialogstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvTrue = (TextView) dialog.findViewById(R.id.tvTrue);
        // Showing fails with BadTokenException when the activity's window is no longer valid. The
        // dialog is then dismissed, and the listeners below are still attached.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Later" logs in without a phone number, using only bind_id.
                laterBind(bindId);
                dialog.dismiss();
            }
        });
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts phone binding with request code 451. It passes bind_id, and
                // QQOrWeChatType as "type_qq" ("1" for QQ, "0" for WeChat).
                startActivityForResult(new Intent(ActivityPhoneLogin.this, H_Activity_BindingPhone.class).putExtra("bind_id", bindId)
                        .putExtra("type_qq", QQOrWeChatType), 451);
                dialog.dismiss();
            }
        });
    }

    /**
     * 稍后绑定
     *
     * @param bindId 登录信息的Id
     */
    private void laterBind(String bindId) {
        // Only type and bind_id are sent. The platform data was already sent by QQWeChatBind,
        // which produced this bind_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("bind_id", bindId);
        MultipartBody build = HttpEncrypt.sendArgumentString(params, this);
        apiService.getThirdLogin(build).enqueue(new retrofit2.Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                if (response.isSuccessful()) {
                    // On status "1" the outcome matches a returning user in QQWeChatBind: log in,
                    // open the main screen, broadcast the events, finish.
                    if (response.body().status.equals("1")) {
                        H_LoginTools.Login(response, ActivityPhoneLogin.this);
                        Intent intent = new Intent(ActivityPhoneLogin.this, H_Activity_main.class);
                        startActivity(intent);
                        H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                        H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                        finish();
                    } else {
                        H_ToastUtil.show("登录失败");
                    }

                } else {
                    H_ToastUtil.show("网络加载失败");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("网络加载失败");
            }
        });
    }


    /**
     * 弹出下一个界面输入密码
     */
    private void showNextView() {
        // Switches the screen to the password step. The phone field is hidden rather than cleared,
        // so setLogin still reads the number entered earlier.
        isPassword = true;
        password_ll.setVisibility(View.VISIBLE);
        ll_customer_sign.setVisibility(View.GONE);
        phone_fl.setVisibility(View.GONE);
        tv_forgetPassword.setVisibility(View.VISIBLE);
        tv_login.setText("完成");
    }

}
