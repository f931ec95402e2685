/*
 * Wraps ShareSDK's OnekeyShare to share a link with a title, text and image to a chosen platform.
 * The overload that takes a type also reports a successful share back to the server. Each
 * shareUtils fills the dialog, registers a PlatformActionListener and shows it. On completion,
 * that overload calls sendHttp, which posts the stored user_id and the type through Retrofit.
 * UTFcode URL-decodes a string.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_ShareUtils {

    private static H_ShareUtils instance;
    /**
     * Creates the instance lazily without locking. The class holds no other fields.
     */
    public static H_ShareUtils getInstance() {
        if (instance == null) {
            instance = new H_ShareUtils();
        }
        return instance;
    }

    /**
     * A call with exactly one extra String resolves to the reporting overload, because Java tries
     * non-varargs methods first. Calls with zero or two or more extras land here.
     */
    public void shareUtils(Context context, String sharePlatform, String smallShareIcon, String shareNickname, String shareSignature, String shareUrl, String... strings) {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Every argument must be non-null, since equals is called on each. The unconditional
        // setters below set every field again, empty values included, so the dialog always ends up
        // with the raw arguments.
        if (!sharePlatform.equals("")) {
            oks.setPlatform(sharePlatform);
        }

        if (!smallShareIcon.equals("")) {
            oks.setImageUrl(smallShareIcon);
        }

        if (!shareNickname.equals("")) {
            oks.setTitle(shareNickname);// 分享标题
        }


        if (!shareUrl.equals("")) {
            oks.setTitleUrl(shareUrl);
            oks.setUrl(shareUrl);// 设置网页地址
        }

        if (!shareSignature.equals("")) {
            oks.setText(shareSignature); // 设置分享文本
        }

        // 设置平台
        oks.setPlatform(sharePlatform);
        // 分享的图片URL
        oks.setImageUrl(smallShareIcon);
        // 标题
        oks.setTitle(shareNickname);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareSignature);
        //分享地址
        oks.setUrl(shareUrl);

        // Callbacks only log here, so nothing is reported to the server.
        oks.setCallback(new PlatformActionListener() {//回调监听
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("ShareSDK", "onComplete ---->  分享成功");
                platform.isClientValid();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("ShareSDK", throwable.getStackTrace().toString() + "" );
                Log.e("ShareSDK", throwable.getMessage() + "" );
                throwable.printStackTrace();

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("ShareSDK", "onCancel ---->  分享取消");
            }
        });

        oks.show(context);
    }

    /**
     * type must parse as an integer. It is parsed only inside onComplete, so a non-numeric value
     * throws after the share has already succeeded.
     */
    public void shareUtils(Context context, String sharePlatform, String smallShareIcon, String shareNickname, String shareSignature, String shareUrl,String type) {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        if (!sharePlatform.equals("")) {
            oks.setPlatform(sharePlatform);
        }

        if (!smallShareIcon.equals("")) {
            oks.setImageUrl(smallShareIcon);
        }

        if (!shareNickname.equals("")) {
            oks.setTitle(shareNickname);// 分享标题
        }


        if (!shareUrl.equals("")) {
            oks.setTitleUrl(shareUrl);
            oks.setUrl(shareUrl);// 设置网页地址
        }

        if (!shareSignature.equals("")) {
            oks.setText(shareSignature); // 设置分享文本
        }

        // 设置平台
        oks.setPlatform(sharePlatform);
        // 分享的图片URL
        oks.setImageUrl(smallShareIcon);
        // 标题
        oks.setTitle(shareNickname);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareSignature);
        //分享地址
        oks.setUrl(shareUrl);

        oks.setCallback(new PlatformActionListener() {//回调监听
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareSDK", "onComplete ---->  分享成功");
                platform.isClientValid();

                // 类型大于0时回报服务器
                if (Integer.valueOf(type) > 0) {
                    sendHttp(context,type);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", throwable.getStackTrace().toString() + "" );
                Log.d("ShareSDK", throwable.getMessage() + "" );
                throwable.printStackTrace();

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });

        oks.show(context);
    }

    /**
     * 分享成功后回报服务器
     * */
    private void sendHttp(Context context, String type){
        // Sends the user_id from "sp_userinfo" together with the share type. HttpEncrypt turns the
        // map into the multipart body.
        HashMap<String,String> map = new HashMap<>();
        String user_id = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        map.put("user_id", user_id);
        map.put("type", type + "");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, context);
        Call<H_PublicInfo> call = Api.getApiService().getSharecallback(body);
        // The call is asynchronous, and its reply changes no state here. Both callbacks just
        // cancel the finished call.
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")){

                    }else {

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

    /**
     * Decodes percent escapes and turns '+' into a space. UTF-8 is always supported, so the catch
     * does not run in practice, but malformed escapes throw IllegalArgumentException to the
     * caller.
     */
    public String UTFcode(String string) {
        try {
            return URLDecoder.decode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
