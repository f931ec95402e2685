/*
 * Confirms a user's order with the server and, when the server accepts it, tells the caller and
 * opens the play-tour screen for the given seller. The request carries the order id and the
 * logged-in user's id, is encoded into a multipart body and is enqueued, so the result arrives
 * later in the callback. A status of "1" runs the listener before the activity starts. A status
 * other than "1" shows the server's own text, and an HTTP error or a transport failure shows a
 * generic retry toast.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;
import android.content.Intent;

import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_OrderAffirmListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PlayTour;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 用户确认订单工具类
* */

public class H_AffirmOderTools {
    /**
     * These fields are static and every call overwrites them, so a request still in flight starts
     * the activity from the most recent caller's context; it reports to its own caller's listener.
     */
    private static ApiService apiService;
    private static Context mContext;
    private static H_OrderAffirmListener mlistener;
    public static void affirmOder(String orderid, final String seller_id, Context context, final H_OrderAffirmListener listener){
        mContext=context;
        mlistener=listener;
        apiService= Api.getApiService();
        HashMap<String,String> map=new HashMap<>();
        map.put("order_id",orderid);
        // The user id is read from the "sp_userinfo" preferences under the key "user_id", the same
        // lookup the other order tools use.
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        MultipartBody body= HttpEncrypt.sendArgumentString(map,mContext);
        // enqueue is asynchronous, so affirmOder returns at once and every outcome is reported
        // only from the callback.
        apiService.getUserConfirmOrde(body).enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()){
                    // The status is compared as a string, so only the exact value "1" counts as
                    // success.
                    if (response.body().status.equals("1")){
                        // The passed-in listener is notified before the activity is started, so
                        // the caller can update its own state first.
                        listener.Complete();
                        Intent intent=new Intent(mContext, H_Activity_PlayTour.class);
                        // The seller id travels to the next screen as the "seller_id" extra.
                        intent.putExtra("seller_id",seller_id);
                        mContext.startActivity(intent);
                    }else H_ToastUtil.show(response.body().text);
                }else H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_OperationOrderInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }
}
