/*
 * Asks the seller to confirm a refund in a dialog and, once confirmed, posts the refund approval
 * for the order. agreementRefund stores its arguments in static fields and shows the dialog;
 * agreementHttp runs only from the dialog callback and reads those fields. A later call therefore
 * replaces the order that an earlier, still-open dialog would approve.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerAgreementRefundListener;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_SellerAgreementRefundTools  {
    private static Context mContext;
    private static H_OrderSellerAgreementRefundListener mlistener;
    private static ApiService apiService;
    /**
     * Written by agreementRefund and read by agreementHttp; return_num and cat_id are used only
     * for the dialog wording.
     */
    private static String order_id, seller_id, return_num,cat_id;


    public static void agreementRefund( Context context, String orderId, String sellerId,String catId,String  num, H_OrderSellerAgreementRefundListener listener) {
        mlistener = listener;
        apiService = Api.getApiService();
        mContext = context;
        order_id = orderId;
        seller_id = sellerId;
        cat_id = catId;
        return_num = num;
        String message;
        // cat_id must not be null, since equals is called on it. Category "961" phrases the refund
        // in songs, and every other category phrases it in hours. For example, num "2" with
        // category "961" reads as a refund for 2 songs' service fees.
        if (cat_id.equals("961")) {
            message = "将退还该用户" + return_num + "首歌曲的服务费用";
        } else {
            message = "将退还该用户" + return_num + "小时的服务费用";
        }


        new H_MyDialog(mContext, null, message, "取消", "同意", new H_MyDialogListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 sends the approval request; other click types do nothing here.
                if (type == 1) {
                    agreementHttp();
                }
            }
        });
    }

    /**
     * Sends seller_id under the key user_id, together with the fixed type "1". Status "1" notifies
     * the listener, any other status is silent, and HTTP errors or network failures show the
     * generic toast.
     */
    private  static void agreementHttp() {
        HashMap map = new HashMap();
        map.put("order_id", order_id);
        map.put("user_id", seller_id);
        map.put("type", "1");
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getReturnGoodsEvent(requestBody).enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        mlistener.Complete();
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
