/*
 * Fetches the current user's grab-order permission data from the server and hands it to a
 * listener. The user id is read from the "sp_userinfo" shared preferences, and the request
 * parameters are encrypted by HttpEncrypt before an asynchronous Retrofit call. On a successful
 * response with a body, the listener gets that body. On an error status, an empty body or a
 * network failure, it shows a failure toast and calls the listener with null.
 */
package com.teldavex.yuyin.h_tools.fastorder;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_robOrderBindInfo;
import com.teldavex.yuyin.h_interfaces.H_FastOrderQuanXianListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_FastOrderTools {
    public static void getQuanXian(Context context, H_FastOrderQuanXianListener listener) {
        ApiService api = Api.getApiService();
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from the "sp_userinfo" preference file, so the user must already be
        // stored there; the value is sent as it is.
        map.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        map.put("type", "1");
        // enqueue runs the request off the calling thread, so the listener is called later from a
        // Retrofit callback rather than before this method returns.
        api.robOrder(HttpEncrypt.sendArgumentString(map, context)).enqueue(new Callback<H_robOrderBindInfo>() {
            @Override
            public void onResponse(Call<H_robOrderBindInfo> call, Response<H_robOrderBindInfo> response) {
                // Non-2xx statuses and empty bodies are handled the same way as network failures,
                // so callers only need a null check.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        listener.Complete(response.body());
                    } else {
                        H_ToastUtil.show("获取权限失败");
                        listener.Complete(null);
                    }
                } else {
                    H_ToastUtil.show("获取权限失败");
                    listener.Complete(null);
                }
                // The call is cancelled only after the listener has run, so this does not affect
                // the result that was already delivered.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_robOrderBindInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("获取权限失败");
                listener.Complete(null);
            }
        });
    }
}
