/*
 * Fetches app configuration from the server, caches it in SharedPreferences, then starts the MQTT
 * connection that uses it. execute is the public entry point and only calls checkAppVersion. The
 * private sendHttpIP posts the user id to a user-IP endpoint and does nothing with the reply. Both
 * requests read user_id from the sp_userinfo store, encode it with HttpEncrypt into a multipart
 * body, and enqueue a Retrofit call, so each method returns at once and its callback runs later.
 * Neither request is sent when H_Check reports no network.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 系统设置
 */

public class H_SystemTools {

    /**
     * No default is substituted here, so whatever getSP returns for user_id is put into the body
     * as is.
     */
    private static void sendHttpIP(Context context) {
        //无网络就返回上一步
        if (!H_Check.isNetworkConnected(context)) return;
        String user_id = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        HashMap<String, String> publicParam = new HashMap<>();
        publicParam.put("user_id", user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(publicParam, context);
        Call<H_PublicInfo> call = Api.getApiService().useripInfo(body);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {

                    } else {

                    }
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }
    public static void execute(Context context) {

        checkAppVersion(context);
    }

    //查询app版本变化
    public static void checkAppVersion(final Context mContext) {
        //无网络就返回上一步
        if (!H_Check.isNetworkConnected(mContext)) return;
        String user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // A missing or empty user id is sent as "0", so a user without an id still receives the
        // configuration.
        if (user_id == null || user_id.equals("")) {
            user_id = "0";
        }
        HashMap<String, String> publicParam = new HashMap<>();
        publicParam.put("user_id", user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(publicParam, mContext);
        Call<H_AppVersion> call = Api.getApiService().getAppVersionInfo(body);
        call.enqueue(new Callback<H_AppVersion>() {
            @Override
            public void onResponse(Call<H_AppVersion> call, Response<H_AppVersion> response) {
                if (response.isSuccessful()) {
                    // Only status "1" stores anything; any other status, and any non-successful
                    // HTTP response, leaves previously cached values in place.
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignSP(mContext,"servicePhone",response.body().result.mobile);
                        H_SharedPreferencesTools.saveSignSP(mContext,"serviceWechat",response.body().result.kefu);
                        H_SharedPreferencesTools.saveSignSP(mContext,"registURL",response.body().result.article.regist);
                        H_SharedPreferencesTools.saveSignSP(mContext,"barrageURL",response.body().result.barrage_url);
                        // Only the wchat pair is guarded. If that section is missing, the
                        // exception is printed and the remaining values are still saved.
                        try {
                            H_SharedPreferencesTools.saveSignSP(mContext,"wchat_partnerId",response.body().result.wchat.partnerId + "");
                            H_SharedPreferencesTools.saveSignSP(mContext,"wchat_key",response.body().result.wchat.key + "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Appending "" turns the value into a string, so a null value is stored as
                        // the text "null".
                        H_SharedPreferencesTools.saveSignSP(mContext,"sensitive_words",response.body().result.sensitive_words + "");

                        H_SharedPreferencesTools.saveSignSP(mContext,"host",response.body().result.MQ.host);
                        H_SharedPreferencesTools.saveSignSP(mContext,"port",response.body().result.MQ.port);
                        // The topic is stored with "/room" appended: "abc" becomes "abc/room". A
                        // missing or empty topic leaves any earlier stored topic unchanged.
                        if(response.body().result.MQ.topic!=null&&!response.body().result.MQ.topic.equals("")) {
                            H_SharedPreferencesTools.saveSignSP(mContext, "topic", response.body().result.MQ.topic + "/room");
                        }

                        if(response.body().result.MQ.fast_topic!=null&&!response.body().result.MQ.fast_topic.equals("")){
                            // A trailing slash is added: "xyz" becomes "xyz/".
                            H_SharedPreferencesTools.saveSignSP(mContext, "fast_topic", response.body().result.MQ.fast_topic + "/");
                        }
                        H_SharedPreferencesTools.saveSignSP(mContext,"barrageTopic",response.body().result.MQ.barrage_topic);
                        H_SharedPreferencesTools.saveSignSP(mContext,"instanceId",response.body().result.MQ.instanceid);
                        H_SharedPreferencesTools.saveSignSP(mContext,"AccessKeyId",response.body().result.MQ.AccessKeyId);
                        H_SharedPreferencesTools.saveSignSP(mContext,"AccessKeySecret",response.body().result.MQ.AccessKeySecret);
                        H_SharedPreferencesTools.saveSignSP(mContext,"GroupId",response.body().result.MQ.GroupId);
                        ((MyApplication)MyApplication.getContext()).MQTTconnect();
                    } else {
                    }
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_AppVersion> call, Throwable t) {
                // A failure is only logged; nothing cached is changed.
                H_LogUtil.I("网络请求失败信息: " + t.toString());
                call.cancel();
            }
        });
    }

}
