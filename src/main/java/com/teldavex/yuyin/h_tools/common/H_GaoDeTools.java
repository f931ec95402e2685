/*
 * Starts one AMap location session in battery-saving mode, with caching off, as soon as an
 * instance is built. Each successful fix stores the latitude and longitude as strings in signed
 * preferences. While a flag on the application object is false, the first such fix also posts the
 * user id and the stored coordinates to the server, then sets the flag. clear stops and destroys
 * the client.
 */
package com.teldavex.yuyin.h_tools.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_GaoDeTools {
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient;

    /**
     * 声明mLocationOption对象
     */
    private  AMapLocationClientOption mLocationOption;

    public H_GaoDeTools() {
        // Uses the application context, so the client holds no reference to an activity.
        mLocationClient = new AMapLocationClient(MyApplication.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Fixes with a non-zero error code are ignored; nothing is stored or sent.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        double latitude = amapLocation.getLatitude();
                        double longitude = amapLocation.getLongitude();
                        H_SharedPreferencesTools.saveSignSP(MyApplication.getContext(), "gd_latitude", latitude + "");
                        H_SharedPreferencesTools.saveSignSP(MyApplication.getContext(), "gd_longitude", longitude + "");
                        MyApplication application = (MyApplication) MyApplication.getContext();
                        // The flag lives on the application object, so it is shared by every
                        // instance. It is set right after the request is queued, whatever the
                        // request's outcome.
                        if (!application.isSendHttpPosition) {//没有发送地镀位置信息发送位置信息
                            sendHttp();
                            application.isSendHttpPosition = true;
                        }
                    }
                }
            }
        });
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    //发送位置到后台
    private void sendHttp() {
        HashMap<String,String> map = new HashMap<>();
        // Reads back the values just saved rather than using the fix itself; appending "" turns a
        // missing value into "null".
        String gglongitude = H_SharedPreferencesTools.getSignSP(MyApplication.getContext(),"gd_longitude")+"";
        String gglatitude = H_SharedPreferencesTools.getSignSP(MyApplication.getContext(),"gd_latitude")+"";
        map.put("user_id", H_SharedPreferencesTools.getSP(MyApplication.getContext(),"sp_userinfo","user_id"));
        map.put("latitude",gglatitude);
        map.put("longitude",gglongitude);
        MultipartBody body = HttpEncrypt.sendArgumentString(map,MyApplication.getContext());
        Api.getApiService().useripInfo(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.body() != null) {
                    if (response.body().equals("1")) {

                    }
                }
                // The call is cancelled after both success and failure; the response content is
                // not otherwise used.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    //取消定位
    public void clear() {
        // stopLocation comes before onDestroy; the client is not restarted afterwards, so the
        // instance cannot be reused.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
}
