/*
 * Login entry screen offering one-key login, phone login, fast registration, QQ or WeChat
 * authorization, and links to the privacy and user agreements. A third-party login runs in a fixed
 * order: a button sets type and QQOrWeChatType, and showBindDialog asks for confirmation.
 * loginQQWeChat then authorizes through ShareSDK and stores the exported account data in
 * qqWeChatData, the handler reshapes that data for QQ, and QQWeChatBind posts it to the server.
 * The fields type, QQOrWeChatType and qqWeChatData are shared by these steps, so each must be set
 * before the next step runs. A server reply with status "3" opens showBindPhoneDialog, which
 * either starts the phone-binding screen or logs in through laterBind.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_QqLogin;
import com.teldavex.yuyin.h_entity.H_QqLoginFuwuqi;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_tools.login.H_LoginUtils;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields annotated with BindView are assigned by ActivityStartLogin_ViewBinding from the
 * activity's decor view and are null before that binding runs.
 */
public class ActivityStartLogin extends BaseActivity {
    @BindView(R.id.sign_check_cb)
    CheckBox sign_check_cb;
    @BindView(R.id.register_tv)
    TextView register_tv;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    private Intent mIntent;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press is
     * always more than 2000 ms after it.
     */
    private double exitTime;
    private Dialog dialog;
    private View inflate;
    /**
     * Authorization payload: first the platform's exported account data, then for QQ the reduced
     * JSON built in the handler; it is sent as the data field in QQWeChatBind.
     */
    private String qqWeChatData = "";
    /**
     * Passed to the phone-binding screen as type_qq: "1" after choosing QQ, "0" after choosing
     * WeChat, and also "0" before any choice.
     */
    private String QQOrWeChatType = "0";
    /**
     * Platform key, "qq" or "weixin", read by the dialog text, the platform choice, the handler
     * and both server requests; any value other than "qq" selects WeChat.
     */
    private String type = "";

    @Override
    protected void initData() {

        setListener();
    }


    private void setListener() {
        /* 手机登录页面 */
        ll_phone.setOnClickListener(v -> {
            startActivity(new Intent(ActivityStartLogin.this, ActivityPhoneLogin.class));
        });
        /* 快速注册页面 */
        register_tv.setOnClickListener(v -> {
            startActivity(new Intent(ActivityStartLogin.this, H_Activity_FastRegister.class));
        });
    }

    /**
     * Dispatches clicks by view id; ids not listed fall through and do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            /* 一键登录 */
            case R.id.one_key_login_tv:
                // The progress indicator stays up once the one-key flow starts and is hidden in
                // onResume when this screen is shown again; on a simulator it is hidden at once.
                showProgress();
                if (!H_Check.isSimulator(ActivityStartLogin.this)) {
                    new OnekeyLoginUtil(ActivityStartLogin.this, R.layout.activity_one_key_login,
                            needPerfectData -> {
                                if(needPerfectData){
                                    Intent intent = new Intent(ActivityStartLogin.this, H_Activity_Perfect_Data.class);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(ActivityStartLogin.this, H_Activity_main.class);
                                    startActivity(intent);
                                }
                            }).getLoginToken();
                } else {
                    ToastUtil.showToast(ActivityStartLogin.this, "模拟器不支持一键登录");
                    hideProgress();
                }
                break;
            /* qq登录 */
            case R.id.ll_qq:
                // Both fields are set before the dialog because the later authorization and server
                // steps read them.
                QQOrWeChatType = "1";
                type = "qq";
                showBindDialog();
                break;
            /* 微信登录 */
            case R.id.ll_weChat:
                QQOrWeChatType = "0";
                type = "weixin";
                showBindDialog();
                break;
            /*隐私协议*/
            case R.id.tv_privacy:
                showProgress();
                // Each agreement link fetches the URL list again; nothing opens when the result is
                // null or its privacy entry is null or empty.
                H_LoginUtils.getProtocolUrl(mContext, info -> {
                    dismissDialog();
                    if(info != null){
                        if(info.privacy != null && !info.privacy.equals("")){
                            Intent intent = new Intent(mContext, H_Activity_H5_Click.class);
                            intent.putExtra("Url",info.privacy);
                            startActivity(intent);
                        }
                    }
                });
                break;
            /*用户协议*/
            case R.id.tv_deal:
                showProgress();
                // Same flow as the privacy link, but it opens the regist entry.
                H_LoginUtils.getProtocolUrl(mContext, info -> {
                    dismissDialog();
                    if(info != null){
                        if(info.regist != null && !info.regist.equals("")){
                            Intent intent = new Intent(mContext, H_Activity_H5_Click.class);
                            intent.putExtra("Url",info.regist);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double press to leave: a press more than 2000 ms after the last hint shows the hint and
        // records the time, while a press within 2000 ms sends the user to the home screen. For
        // example, presses at 10000 ms and 11500 ms leave on the second press. The activity is
        // only moved behind the launcher, not finished, and the key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // 调用系统到桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK together with the HOME category starts the launcher as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择qq/微信授权
     */
    private void showBindDialog() {
        String text = "";
        if (type.equals("qq")) {
            text = "“火山语音交友”想要打开QQ";
        } else {
            text = "“火山语音交友”想要打开微信";
        }
        H_DialogUtil.getInstance().showOneTextDialog(mContext, text,
                "取消", "打开", new H_DialogListener() {
                    @Override
                    public void Listener(Dialog dialog,String flag) {
                        // Flag "1" only closes the dialog; any other flag starts the authorization
                        // and then closes the dialog.
                        if(flag.equals("1")){
                            dialog.dismiss();
                        }else {
                            loginQQWeChat();
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * QQ/微信授权登录
     */
    private void loginQQWeChat() {
        Platform platform = null;
        if (type.equals("qq")) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        //判断指定平台是否已经完成授权
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The exported platform data goes into the shared field before the message is
                // sent, because the handler reads it from there.
                qqWeChatData = platform.getDb().exportData();
                platform.getId();
                Message message = new Message();
                // what = 0 is the only code the handler acts on; posting the message moves the
                // follow-up onto the handler's thread.
                message.what = 0;
                handler.sendMessage(message);
            }

            // On error or cancellation nothing is stored or sent, so no server login happens and
            // no message is shown.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.SSOSetting(false);
        // Starts authorization and user-info retrieval; results arrive through the listener set
        // above, so the listener must be attached first.
        platform.showUser(null);
    }

    /**
     * Created with the no-argument constructor during field initialization, so it is tied to the
     * looper of the thread that constructs the activity, the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                //获得授权登录的用户后，第三方登录服务器
                if (type.equals("qq")) {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    H_QqLogin qqBean = gson.fromJson(qqWeChatData, H_QqLogin.class);
                    String openid = qqBean.getUserID();
                    String figureurl = qqBean.getIcon();//头像
                    String nickName = qqBean.getNickname();//昵称
                    String unionid = qqBean.getUnionid();
                    H_QqLoginFuwuqi qqFuwuqi = new H_QqLoginFuwuqi();
                    qqFuwuqi.setNickname(nickName);
                    qqFuwuqi.setFigureurl(figureurl);
                    qqFuwuqi.setOpenid(openid);
                    qqFuwuqi.setUnionid(unionid);
                    String text = gson.toJson(qqFuwuqi);
                    //赋值
                    qqWeChatData = "";
                    qqWeChatData = text;
                }
                QQWeChatBind();
            }
        }
    };

    /**
     * 发送openid和其他信息到服务器，登录
     */
    private void QQWeChatBind() {
        // The request combines the platform key and data with three values read from the
        // sp_userinfo preferences and a simulator flag of "1" or "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("data", qqWeChatData);
        map.put("follow_user", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","shareinstall_follow_user"));
        map.put("channel", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","shareinstall_channel"));
        map.put("guild_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","shareinstall_guild_id"));
        if(H_Check.isSimulator(mContext)){
            map.put("is_simulator","1");
        }else {
            map.put("is_simulator","0");
        }
        // HttpEncrypt builds the multipart body from the map; the request runs asynchronously and
        // its callbacks handle the result.
        MultipartBody body = HttpEncrypt.sendArgumentString(map, ActivityStartLogin.this);
        apiService.getLoginMiaoMiaoWXDataPost(body)
                .enqueue(new Callback<H_LoginInfo>() {
                    @Override
                    public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Status "1" logs in, status "3" opens the binding dialog with the
                                // returned bind_id, and any other status shows the server's text;
                                // a successful response with a null body does nothing.
                                if (response.body().status.equals("1")) {
                                    H_SharedPreferencesTools.deleOpenInstallRegist(mContext);
                                    // H_LoginTools.Login receives the whole response before any
                                    // navigation happens.
                                    H_LoginTools.Login(response, ActivityStartLogin.this);
                                    Log.i("startlogin", "initData: " + response.body().result.gift_info);
                                    // On a first login, gift info that is present and non-empty is
                                    // posted as a sticky event, so a subscriber registering later
                                    // still receives it. The profile-completion page then opens
                                    // and this activity stays. A returning user gets the main
                                    // page, two events and finish(); event 1048600 is also the one
                                    // receiveEvent answers with finish.
                                    if (response.body().result.is_first.equals("1")) {
                                        Log.i("startLogin", "onResponse: " + response.body().result.gift_info);
                                        if(response.body().result.gift_info != null && response.body().result.gift_info.size() > 0){
                                            H_EventBusUtil.sendStickyEvent(new H_Event<>(1048855, response.body().result.gift_info));
                                        }
                                        Intent intent = new Intent(ActivityStartLogin.this, H_Activity_Perfect_Data.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ActivityStartLogin.this, H_Activity_main.class);
                                        startActivity(intent);
                                        H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                                        H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                                        ActivityStartLogin.this.finish();
                                    }
                                } else if (response.body().status.equals("3")) {
                                    // Errors while building or showing the binding dialog are
                                    // caught and printed, so they do not escape the callback.
                                    try {
                                        showBindPhoneDialog(response.body().result.bind_id);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    H_ToastUtil.show(response.body().text + "");
                                }
                            }
                        } else {
                            // A non-2xx response shows a network failure toast; a transport
                            // failure in onFailure shows nothing.
                            H_ToastUtil.show("网络加载失败");
                        }
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                        call.cancel();
                    }
                });
    }

    /*绑定的弹窗*/
    public void showBindPhoneDialog(String bind_id) {
        // The dialog and its view are stored in fields, so each call replaces the previous ones.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.h_dialog_type5, null);
        dialog = new Dialog(mContext, R.style.dialogstyle);
        // Touching outside only dismisses the dialog, which neither binds nor logs in.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window dia = dialog.getWindow();
        WindowManager.LayoutParams lp = dia.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dia.setAttributes(lp);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvTrue = (TextView) dialog.findViewById(R.id.tvTrue);
        // show can throw BadTokenException when the activity's window is no longer valid; the
        // exception is caught and the dialog dismissed, and the listeners below are still set.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 稍后绑定
                laterBind(bind_id);
                dialog.dismiss();
            }
        });
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The binding screen receives bind_id and the QQ or WeChat flag, and it is started
                // for a result with request code 451.
                Intent intent = new Intent(ActivityStartLogin.this, H_Activity_BindingPhone.class);
                intent.putExtra("bind_id", bind_id);
                intent.putExtra("type_qq", QQOrWeChatType);
                startActivityForResult(intent, 451);
                dialog.dismiss();
            }
        });
    }

    /**
     * 稍后绑定手机号，直接登录
     */
    private void laterBind(String bind_id) {
        // Logs in with only type and bind_id; a status other than "1" shows a generic failure
        // toast instead of the server's text.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("bind_id", bind_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, ActivityStartLogin.this);
        apiService.getThirdLogin(body)
                .enqueue(new Callback<H_LoginInfo>() {
                    @Override
                    public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().status.equals("1")) {
                                H_LoginTools.Login(response,ActivityStartLogin.this);
                                // On success it follows the returning-user path of QQWeChatBind:
                                // main page, the same two events, then finish.
                                Intent intent = new Intent(ActivityStartLogin.this, H_Activity_main.class);
                                startActivity(intent);
                                H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                                H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                                ActivityStartLogin.this.finish();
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
                    }
                });
    }

    /**
     * 授权获取手机号码
     */
    private void getPhoneNum() {
        /* 调用系统 api 获取手机号码*/
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The permission request runs only when all three permissions are denied; if any one is
        // granted, the else branch reads the number directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Only READ_SMS and READ_PHONE_STATE are requested; on success the number is read
            // inside the callback.
            H_DMPermission.with(this)
                    .setNeedPermissionMsg("火山语音需要获取相关权限")
                    .setPermissionAndRequest(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE)
                    .setListener(new H_DMPermission.OnListener() {
                        @Override
                        public void onFail() {
                            /* 权限获取失败 */
                            H_LogUtil.E("手机号码获取权限失败");
                            return;
                        }

                        @Override
                        public void onSuccess() {
                            /* 权限获取成功 */
                            H_LogUtil.E("手机号码获取权限成功");
                            /* 调用系统 api 获取手机号码*/
                            if (tm != null) {
                                // In this path nothing happens when the agreement box is
                                // unchecked.
                                if(sign_check_cb.isChecked()){
                                    String phoneNum = tm.getLine1Number();
                                    // The first three characters are dropped and characters 3 to 7
                                    // of the rest become four asterisks: "+8612345678901" becomes
                                    // "12345678901" and then "123****901".
                                    StringBuilder builder = new StringBuilder(phoneNum.substring(3));
                                    builder.replace(3, 8, "****");
                                    Intent intent = new Intent(mContext,OneKeyLoginActivity.class);
                                    intent.putExtra("phone_num",builder.toString());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
            ToastUtil.showToast(this,"获取权限失败");
        } else {
            if (tm != null) {
                if(sign_check_cb.isChecked()){
                    String phoneNum = tm.getLine1Number();
                    StringBuilder builder = new StringBuilder(phoneNum.substring(3));
                    builder.replace(3, 8, "****");
                    Intent intent = new Intent(mContext,OneKeyLoginActivity.class);
                    intent.putExtra("phone_num",builder.toString());
                    startActivity(intent);
                }else {
                    // With the agreement box unchecked, only a reminder toast is shown.
                    ToastUtil.showToast(this,"请阅读并同意用户协议及隐私协议");
                }
            }
        }
    }


    @Override
    protected void receiveEvent(H_Event event) {
        // Event 1048600, which this screen also sends after a successful login, closes this
        // screen.
        if (event.getCode() == 1048600) {
            finish();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this activity into event delivery through receiveEvent.
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_start_login;
    }

    @Override
    protected void onResume() {
        // Hides the progress indicator shown by the one-key login or the agreement links when the
        // user comes back to this screen.
        super.onResume();
        hideProgress();
    }
}
