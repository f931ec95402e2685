/*
 * Sends payment requests to the server: one pays an order with a chosen payment code, and the
 * other fetches the payment options for the logged-in user. Both check the network first, encode
 * their parameters with HttpEncrypt and enqueue the call. In both, the listener gets the response
 * body only when the status is "1", and null in every other case (no network, another status, an
 * HTTP error or a failure), each of those with a toast. A caller can therefore treat null as
 * failure without looking at why.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_PayListInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_OrderPay;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_PayList;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_HttpPayTools {
    /**
     * The order number and payment code are sent exactly as given, and this request carries no
     * user id.
     */
    public static void AdaOrderPay(final Context mContext, String order_sn, String pay_code, final H_ChatRoom_OrderPay listener){
        ApiService apiService= Api.getApiService();
        // When the device is offline no request is made, and the listener gets null straight away,
        // before this method returns.
        if (H_Check.isNetworkConnected(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn", order_sn);
            map.put("pay_code", pay_code);
            apiService.adaOrderPay(HttpEncrypt.sendArgumentString(map, mContext)).enqueue(new Callback<H_ResultInfo>() {
                @Override
                public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                    if (response.isSuccessful()){
                        if (response.body().status.equals("1")){
                            // The whole H_ResultInfo body is handed over, so the caller reads
                            // whatever it needs from it.
                            listener.Complete(response.body());
                        }else {
                            // When the server rejects the request, its own text is shown before
                            // the listener receives null.
                            H_ToastUtil.show(response.body().text);
                            listener.Complete(null);
                        }
                    }else {
                        // An HTTP error gives null plus a generic toast, the same outcome as a
                        // transport failure.
                        listener.Complete(null);
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }
                @Override
                public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                    listener.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        }else {
            listener.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
        }


    }
    /**
     * The user id comes from the "sp_userinfo" preferences, so the payment list belongs to the
     * user who is logged in.
     */
    public static void payList(final Context mContext, final H_ChatRoom_PayList listener){
        ApiService apiService= Api.getApiService();
        if (H_Check.isNetworkConnected(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            apiService.payListNew(HttpEncrypt.sendArgumentString(map, mContext)).enqueue(new Callback<H_PayListInfo>() {
                @Override
                public void onResponse(Call<H_PayListInfo> call, Response<H_PayListInfo> response) {
                    if (response.isSuccessful()){
                        // Success needs both a successful HTTP response and the string status "1".
                        if (response.body().status.equals("1")){
                            listener.Complete(response.body());
                        }else {
                            H_ToastUtil.show(response.body().text);
                            // Null here means the server replied but refused the request; the
                            // toast shows its reason.
                            listener.Complete(null);
                        }
                    }else {
                        listener.Complete(null);
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_PayListInfo> call, Throwable t) {
                    listener.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        }else {
            // This offline branch matches the one in AdaOrderPay: null goes to the listener before
            // any request is made, and a network toast is shown.
            listener.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
        }

    }
}
