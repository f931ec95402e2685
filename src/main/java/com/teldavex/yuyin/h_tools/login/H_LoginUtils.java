/*
 * Fetches the app version info and hands its article field to the listener, with null passed on
 * any failure. Each path calls listener.Complete exactly once.
 */
package com.teldavex.yuyin.h_tools.login;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_interfaces.H_ProtocolUrlListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_LoginUtils {

    /**
     * 获取登陆界面协议Url
     */
    public static void getProtocolUrl(Context mContext, H_ProtocolUrlListener listener){
        ApiService apiService = Api.getApiServiceTime();
        // When offline, no request is sent, and the listener gets null right away, followed by a
        // toast.
        if (H_Check.isNetworkConnected(mContext)) {
            // No parameters are sent; the empty map goes through HttpEncrypt.sendArgumentString
            // before the call.
            apiService.getAppVersionInfo(HttpEncrypt.sendArgumentString(new HashMap<>(),mContext)).enqueue(new Callback<H_AppVersion>() {
                @Override
                public void onResponse(Call<H_AppVersion> call, Response<H_AppVersion> response) {
                    if (response.isSuccessful()){
                        // Status "1" means success. Any other status shows the server's text and
                        // yields null. The body must be non-null here.
                        if (response.body().status.equals("1")){
                            listener.Complete(response.body().result.article);
                        }else {
                            H_ToastUtil.show(response.body().text);
                            listener.Complete(null);
                        }
                    }else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        listener.Complete(null);
                    }
                    // The call is cancelled after each outcome is handled.
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_AppVersion> call, Throwable t) {
                    listener.Complete(null);
                    call.cancel();
                }
            });
        }else {
            listener.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
        }
    }

}
