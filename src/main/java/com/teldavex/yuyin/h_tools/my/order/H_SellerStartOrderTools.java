/*
 * Starts service on an order with one asynchronous request that posts only the order id to the
 * begin-order endpoint. startOrder keeps its arguments in static fields, but the callback reports
 * to the listener passed in, so an overlapping call cannot redirect an earlier result. Status "1"
 * calls the listener; any other status toasts the server's text, and HTTP errors or network
 * failures show a generic toast.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerstartListener;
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
 * 点击开始服务
 */
public class H_SellerStartOrderTools {
    private static Context mContext;
    private static H_OrderSellerstartListener mlistener;
    private static ApiService apiService;
    private static String  order_id;
    /**
     * Returns at once; the outcome arrives later through the Retrofit callback.
     */
    public static void startOrder(Context mContext, String order_id, final H_OrderSellerstartListener listener){
        mlistener=listener;
        apiService= Api.getApiService();
        H_SellerStartOrderTools.mContext=mContext;
        H_SellerStartOrderTools.order_id=order_id;
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", H_SellerStartOrderTools.order_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, H_SellerStartOrderTools.mContext);
        Call<H_OperationOrderInfo> call = H_SellerStartOrderTools.apiService.getBeginOrder(body);
        call.enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()){
                    if(response.body().status.equals("1")){
                        listener.Complete();
                    }else{
                        H_ToastUtil.show(response.body().text);
                    }
                }else{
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
