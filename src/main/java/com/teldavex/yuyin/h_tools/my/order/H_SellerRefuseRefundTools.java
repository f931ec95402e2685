/*
 * Tells the server that the seller refuses a refund on an order, in one asynchronous request.
 * refuseRefund stores its arguments in static fields, then posts the order id, the seller id under
 * the key user_id, and type "2" to the return-goods endpoint. The listener passed in, not the
 * stored field, is called on status "1". Any other status toasts the server's text, and HTTP
 * errors or failures show a generic toast.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerRefuseRefundListener;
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
 * 商家拒绝退款的相关操作
 */
public class H_SellerRefuseRefundTools {
    private static Context mContext;
    private static H_OrderSellerRefuseRefundListener mlistener;
    private static ApiService apiService;
    private static String  order_id;
    private static String  seller_id;
    /**
     * Returns at once; the outcome arrives later through the Retrofit callback.
     */
    public static  void refuseRefund(Context mContext, String order_id, String seller_id, final H_OrderSellerRefuseRefundListener listener){
        mlistener=listener;
        apiService= Api.getApiService();
        H_SellerRefuseRefundTools.mContext=mContext;
        H_SellerRefuseRefundTools.order_id=order_id;
        H_SellerRefuseRefundTools.seller_id=seller_id;
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", H_SellerRefuseRefundTools.order_id);
        map.put("user_id", H_SellerRefuseRefundTools.seller_id);
        map.put("type","2");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, H_SellerRefuseRefundTools.mContext);
        Call<H_OperationOrderInfo> call = H_SellerRefuseRefundTools.apiService.getReturnGoodsEvent(body);
        call.enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()){
                    if(response.body().status.equals("1")){
                        // Uses the captured parameter, so a later refuseRefund call that replaces
                        // mlistener does not redirect this result.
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
