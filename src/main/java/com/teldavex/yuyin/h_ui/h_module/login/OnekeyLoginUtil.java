/*
 * Runs a one-key phone login. The constructor sets up the gateway auth helper and its
 * authorization page. getLoginToken asks the SDK for a token when the environment allows it, and
 * the listener passes a successful token to requestOneKeyLogin. That method posts the token to the
 * login API and closes the authorization page on any response or failure. On status "1" it stores
 * the login data and tells PhoneTokenCallback whether this is a first login. Token failures are
 * only printed, and no callback fires for them.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import java.util.HashMap;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnekeyLoginUtil {
    /**
     * 阿里一键登录SDK提供的核心类
     */
    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private String sign="YOUR_AUTH_SDK_INFO";//一键登录SDK密钥
    //定义回调监听
    private TokenResultListener tokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            try {
                JSONObject jsonObj = new JSONObject(s);
                String token = jsonObj.getString("token");
                requestOneKeyLogin(token);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            //一键登录失败时（包括用户切换其他登录方式）的回调
            System.out.println(s);
        }
    };
    private Context context;
    private PhoneTokenCallback callback;

    public OnekeyLoginUtil(Context mContext,int sceneType,PhoneTokenCallback callback) {
        this.context=mContext;
        this.callback=callback;
        init(mContext,sceneType);

    }
    private void init(Context mContext,int sceneType){
        //得到一键登录实例
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, tokenResultListener);
        phoneNumberAuthHelper.setAuthSDKInfo(sign);//添加密钥
        // Both remove calls clear any custom views or XML layouts registered earlier on the helper
        // before the new page config is applied.
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        //配置授权页
        phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)
                .setLogBtnText("本机号码一键登录")
                .setPrivacyState(true)
                .setCheckedImgPath("protocol_selection")
                .setNavReturnImgPath("back_x")
                .setLogoImgPath("default_avatar")
                .setSloganText("")//默认为空
                .create());
    }
    //获取返回值
    public void getLoginToken(){
        // When the check fails nothing happens: there is no token request and no callback. The
        // value 5000 is the timeout handed to the SDK.
        boolean checkEnv = phoneNumberAuthHelper.checkEnvAvailable();//检测环境是否支持验证登录
        if(checkEnv == true){
            phoneNumberAuthHelper.getLoginToken(context,5000);
        }
    }
    /**
     * The form holds type "mobile", the SDK token as data, and is_simulator "1" or "0" from
     * H_Check.isSimulator. HttpEncrypt then packs it into the multipart body the API takes.
     */
    private void requestOneKeyLogin(String token){
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "mobile");
        params.put("data", token);
        if (H_Check.isSimulator(context)){
            params.put("is_simulator", "1");
        }else {

            params.put("is_simulator", "0");
        }
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(params, context);
        Api.getApiService().getLoginMiaoMiaoWXDataPost(multipartBody).enqueue(new Callback<H_LoginInfo>() {
            @Override
            public void onResponse(Call<H_LoginInfo> call, Response<H_LoginInfo> response) {
                //退出授权页面
                phoneNumberAuthHelper.quitLoginPage();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only status "1" goes on. Any other status, or a null body, just closes
                        // the page, with no callback and no toast.
                        if (response.body().status.equals("1")) {

                            // sp存储注册信息清除
                            H_SharedPreferencesTools.deleOpenInstallRegist(context);
                            // 一键登录在存储中
                            H_LoginTools.Login(response, context);

                            Log.i("startlogin", "initData: " + response.body().result.gift_info);

                            // On a first login, a non-empty gift_info is sent as sticky event
                            // 1048855 and then loginSuccess(true) is called. Otherwise
                            // loginSuccess(false) is followed by events 1048600 and 1048642.
                            // H_Activity_caller reloads its visitors when it receives 1048600.
                            if (response.body().result.is_first.equals("1")) {
                                Log.i("startLogin", "onResponse: " + response.body().result.gift_info);
                                if (response.body().result.gift_info != null && response.body().result.gift_info.size() > 0) {
                                    H_EventBusUtil.sendStickyEvent(new H_Event<>(1048855, response.body().result.gift_info));
                                }
                                callback.loginSuccess(true);
                            } else {
                                callback.loginSuccess(false);
                                H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                                H_EventBusUtil.sendEvent(new H_Event<>(1048642));

                            }


                        }

                    }
                } else {

                    // Only an HTTP error status shows this toast.
                    H_ToastUtil.show("网络加载失败");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_LoginInfo> call, Throwable t) {
                // A network failure closes the page but shows no toast and fires no callback.
                phoneNumberAuthHelper.quitLoginPage();
                call.cancel();
            }
        });


    }


    private void addAuthRegisterXmlConfig(int mPhoneScripCheck) {

    }

    /**
     * Gets true for a first login and false for a returning user, and only after status "1".
     */
    public interface PhoneTokenCallback {
        void loginSuccess(boolean result);
    }



}
