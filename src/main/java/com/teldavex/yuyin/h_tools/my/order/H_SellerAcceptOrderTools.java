/*
 * Sends a seller's accept request for one order and reports the result through the caller's
 * listener or a toast.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerAcceptlListener;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卖家接单
 */

public class H_SellerAcceptOrderTools {
    private static Context mContext;
    private static String order_id, seller_id;
    private static H_OrderSellerAcceptlListener mlistener;
    private static ApiService apiService;
    /**
     * Overwrites the static fields on every call, then posts order_id and seller_id as an
     * HttpEncrypt multipart body. Status "1" calls the listener passed to this call. Any other
     * status shows the server text, and HTTP errors or network failures show the generic
     * server-error toast.
     */
    public static  void acceptOrder(Context context, String orderId, String sellerId, H_OrderSellerAcceptlListener listener) {
        mlistener = listener;
        apiService = Api.getApiService();
        mContext = context;
        order_id = orderId;
        seller_id = sellerId;
        HashMap map = new HashMap();
        map.put("order_id", order_id);
        map.put("seller_id", seller_id);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map,mContext);
        apiService.getAcceptOrder(requestBody).enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        listener.Complete();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_OperationOrderInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }
}
