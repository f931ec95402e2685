/*
 * Logs the current user into the IM service using the id and signature stored in the sp_userinfo
 * preferences. It sets the app-wide isLoginMsg flag from the result. On failure it schedules
 * another attempt of itself after 30 seconds, and if either stored value is empty it logs the user
 * out of the app instead. It also wraps IM logout and the lookup of the current login user.
 */
package com.teldavex.yuyin.h_msg;

import android.content.Context;
import android.os.Handler;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_msg.h_presentation.event.MessageEvent;
import com.teldavex.yuyin.h_msg.h_tools.PushUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MsgLogin {
    public static void loginMsg(final Context context) {
        // If getSP returns null, concatenating "" yields the text "null". That text is not empty,
        // so it passes the check below.
        String perfect_number = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "perfect_number") +
                "";
        String user_sig = H_SharedPreferencesTools.getSP(context,
                "sp_userinfo", "user_sig") + "";

        if (!perfect_number.equals("") && !user_sig.equals("")) {
            TIMManager.getInstance().login(perfect_number, user_sig, new TIMCallBack() {//回调接口
                @Override
                public void onSuccess() {//登录成功
                    ((MyApplication) MyApplication.getContext()).isLoginMsg = true;
                    // On success, the PushUtil and MessageEvent singletons are obtained first, and
                    // then the Xiaomi and Huawei push channels are registered.
                    PushUtil.getInstance();
                    MessageEvent.getInstance();
                    //注册小米推送
                    MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                    //注册华为推送
                    HuaWeiRegister.register(context);
                }

                @Override
                public void onError(int code, String desc) {//登录失败
                    ((MyApplication) MyApplication.getContext()).isLoginMsg = false;
                    // Retries the whole login after 30 * 1000 ms = 30 s. There is no retry limit,
                    // so attempts continue for as long as the error persists.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MsgLogin.loginMsg(context);
                        }
                    }, 30 * 1000);
                }
            });
        } else {
            H_ToastUtil.show("云通信登录失败-数据丢失,请重新登录");
            // Missing credentials end the whole app session, because IM login cannot proceed
            // without them.
            H_LoginTools.exitLogin(context);
        }
    }


    /**
     * 退出
     */

    public static void logOutMsg() {
        // Logout results are ignored, and isLoginMsg is not cleared here.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {//登出成功

            }

            @Override
            public void onError(int code, String desc) {//登出失败

            }
        });
    }

    public static String getLoginUser() {
        return TIMManager.getInstance().getLoginUser();
    }
}
