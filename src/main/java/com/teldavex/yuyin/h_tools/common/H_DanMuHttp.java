/*
 * Sends the stored user id to the login-barrage endpoint as an encrypted multipart body; nothing
 * is sent when no user id is stored, and the reply is not read.
 */
package com.teldavex.yuyin.h_tools.common;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 弹幕请求：用户登录（进入首页）时通知服务器发出登录弹幕，弹幕本身经 MQTT 推送
 */
public class H_DanMuHttp {

    public static void sendHttp(BaseActivity activity) {
        String user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        // A null or empty id means no logged-in user, so no request is made.
        if (user_id == null || user_id.equals("")) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, activity);
        // The call runs asynchronously; both callbacks only cancel it, so success and failure are
        // treated alike.
        Api.getApiService().getUserLoginBarrage(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
