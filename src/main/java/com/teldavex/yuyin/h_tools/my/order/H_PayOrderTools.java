/*
 * Shows a bottom popup listing payment methods for one order and sends the chosen method to the
 * matching backend request and payment SDK. PayPopowindow stores the order ids, amount, host
 * activity, method list, backdrop view and listener in static fields. Every later step reads those
 * fields, so it must run before setInputKeyPopwindo or sendPayHttp, and a second call replaces the
 * state of the first. A row click dispatches on the pay code: WeChat codes go to postPayWX, Alipay
 * codes go to postHttpZFB, and "cod" opens a password pad whose input goes to sendPayHttp. Each
 * successful hand-off dismisses the popup, and the popup's dismiss also hides the backdrop.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chinapnr.android.adapay.AdaPay;
import com.chinapnr.android.adapay.PayCallback;
import com.chinapnr.android.adapay.bean.PayResult;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_Monelist;
import com.teldavex.yuyin.h_entity.H_PayListInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_OrderPay;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderPayListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.pay.H_PayTools;
import com.teldavex.yuyin.h_tools.my.inputkey.H_PopEnterPassword;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_pay;
import com.teldavex.yuyin.h_ui.h_module.my.set.G_Activity_FixPayPassword;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.zfbapi.ZFBPay;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付
 */


public class H_PayOrderTools {
    /**
     * Completion callback, invoked only after a successful balance payment in sendPayHttp; the
     * WeChat, Alipay and Adapay paths never call it.
     */
    private static H_OrderPayListener mlistener;
    private static BaseActivity mContext;
    /**
     * Method list shown in the popup. When it is null, setPayAdapter returns early and the list
     * stays empty.
     */
    private static H_PayListInfo payrResult;
    private static RecyclerView mRvPlay;
    /**
     * order_id is sent in the WeChat and balance requests; order_amount and order_sn feed the
     * password pad, Alipay and Adapay.
     */
    private static String order_id, order_amount, order_sn;
    /**
     * Holds the most recently shown selector, which the network callbacks dismiss when a payment
     * is handed off.
     */
    private static PopupWindow popWindow_Pay;
    /**
     * Backdrop view, made visible while the selector is open and hidden again by the selector's
     * dismiss override.
     */
    private static View popBack;
    private static ApiService apiService;

    /**
     * Copies every argument into the static fields before building anything, because the click
     * handlers and network callbacks read them later. It then shows the backdrop, inflates the
     * selector layout and shows it full width at the bottom of the window.
     */
    public static void PayPopowindow(String order_id, String order_amount, String order_sn, BaseActivity mContext, H_PayListInfo payrResult, View popBack, H_OrderPayListener listener) {
        H_PayOrderTools.order_id = order_id;
        H_PayOrderTools.order_amount = order_amount;
        H_PayOrderTools.order_sn = order_sn;
        H_PayOrderTools.popBack = popBack;
        H_PayOrderTools.mContext = mContext;
        H_PayOrderTools.payrResult = payrResult;
        mlistener = listener;
        apiService = Api.getApiService();
        H_PayOrderTools.popBack.setVisibility(View.VISIBLE);
        View contentView = LayoutInflater.from(H_PayOrderTools.mContext)
                .inflate(R.layout.h_pop_pay_select, null);

        // Overriding dismiss keeps the backdrop in step with the popup for the close button and
        // for the dismiss calls made by the payment callbacks.
        popWindow_Pay = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                H_PayOrderTools.popBack.setVisibility(View.GONE);
                super.dismiss();
            }
        };
        mRvPlay = contentView.findViewById(R.id.mRvPlay);
        RelativeLayout mrl_close = contentView.findViewById(R.id.rlBack);
        // Relies on mRvPlay and payrResult being assigned above.
        setPayAdapter();
        mrl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_Pay.dismiss();
            }
        });


        popWindow_Pay.setContentView(contentView);
        // The decor view is the anchor so that Gravity.BOTTOM places the popup against the bottom
        // of the whole activity window.
        View rootview = H_PayOrderTools.mContext.getWindow().getDecorView();
        popWindow_Pay.setAnimationStyle(R.anim.h_push_bottom_in);
        popWindow_Pay.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Binds the stored method list to the RecyclerView and turns a row click into a payment
     * request chosen by that row's pay code.
     */
    private static void setPayAdapter() {

        if (payrResult == null) {
            return;
        }
        final List<H_Monelist.ResultBean.PayListBean> pay_list = payrResult.result;
        mRvPlay.setLayoutManager(new LinearLayoutManager(mContext));
        H_Adapter_pay mUserSetAdapters = new H_Adapter_pay(mContext, pay_list);
        mRvPlay.setAdapter(mUserSetAdapters);
        mUserSetAdapters.setmOnItemClickListerer(new H_Adapter_pay.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Pay codes are matched exactly, and codes that match nothing do nothing. The
                // Adapay codes reuse the plain request methods; for example, "adaweixin" goes to
                // postPayWX with its code, and the callback uses that code to choose the
                // mini-program launch.
                final H_Monelist.ResultBean.PayListBean payListBean = pay_list.get(postion);
                if (payListBean.getPay_code().equals("weixin")) {
                    postPayWX(payListBean.getPay_code());
                } else if (payListBean.getPay_code().equals("alipay")) {
                    postHttpZFB(payListBean.getPay_code());
                } else if (payListBean.getPay_code().equals("adaweixin")) {
                    postPayWX(payListBean.getPay_code());
                } else if (payListBean.getPay_code().equals("adaalipay")) {
                    postHttpZFB(payListBean.getPay_code());
                } else if (payListBean.getPay_code().equals("cod")) {
                    setInputKeyPopwindo();
                }

            }
        });

    }


    /**
     * 打开输入密码
     */
    public static void setInputKeyPopwindo() {
        // Opens the password pad with the stored amount, anchored to the backdrop. The entered
        // text is passed straight to sendPayHttp as the pay password.
        H_PopEnterPassword inputKeyPopwindo = new H_PopEnterPassword(mContext, order_amount, "余额支付");
        inputKeyPopwindo.showAtLocation(popBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inputKeyPopwindo.setOnInputFinishClickListerer(new H_PopEnterPassword.OnInputFinishClickListener() {
            @Override
            public void onItemClick(String text) {
                sendPayHttp(text);
            }
        });
    }


    /**
     * Balance payment: the user id from shared preferences, the stored order id and the password
     * are encoded by HttpEncrypt into a multipart body.
     */
    public static void sendPayHttp(String text) {
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        hashMap.put("order_id", order_id);
        hashMap.put("payPass", text);
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, mContext);
        apiService.getcodPay(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" broadcasts event 1048578, shows the server text, notifies the
                    // listener and closes the selector, in that order.
                    if (response.body().status.equals("1")) {
                        H_EventBusUtil.sendEvent(new H_Event(1048578));
                        H_ToastUtil.show(response.body().text);
                        mlistener.Complete();
                        popWindow_Pay.dismiss();
                    } else if (response.body().status.equals("5")) {
                        new H_MyDialog(mContext, null, response.body().text, "确定", null, new H_MyDialogListener() {
                            @Override
                            public void onClick(int type) {
                                mContext.startActivity(new Intent(mContext, G_Activity_FixPayPassword.class));
                            }
                        }, R.color.colorHei, R.color.colerTextHui, R.color.yellow_text, 0, true, true);
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    // A non-2xx HTTP response gets the generic server-error toast; onFailure
                    // covers network errors the same way.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * 微信支付请求后台
     */
    private static void postPayWX(final String payType) {
        // Requests the prepay data for the stored order id. On status "1", the response selects
        // one of three launch paths.
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", order_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, mContext);
        apiService.getOrderPrepayid(body).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    // The server text is shown before the status check, so it appears for failures
                    // as well as successes.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        // "weixin" starts the native WeChat payment from created and prepay_id and
                        // records sp_paytype_pay. "adaweixin" opens a mini program from appId,
                        // userName and path and records sp_paytype_rechareg.
                        if (payType.equals("weixin")) {
                            mContext.application.setGIOPayModle(null);
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_pay");
                            H_PayTools.payWX(response.body().result.created, response.body().result.prepay_id, mContext);
                            popWindow_Pay.dismiss();
                        } else if (payType.equals("adaweixin")) {
                            mContext.application.setGIOPayModle(null);
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            H_PayTools.payWXSmall(response.body().result.adaweixin.appId, response.body().result.adaweixin.userName, response.body().result.adaweixin.path, mContext);
                            popWindow_Pay.dismiss();
                        } else if (response.body().result.pay_code.equals("yopweixin")) {
                            mContext.application.setGIOPayModle(null);
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            H_PayTools.payWXSmall(response.body().result.yopweixin.appId, response.body().result.yopweixin.userName, response.body().result.yopweixin.path, mContext);
                            popWindow_Pay.dismiss();
                        }
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * 支付宝请求后台
     */
    private static void postHttpZFB(final String payType) {
        // Fetches the Alipay configuration with an empty parameter map, so no order data is sent
        // in this request.
        HashMap hashMap = new HashMap();
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, mContext);
        apiService.getAlipayConfig(body).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // For "alipay", ZFBPay receives the server's notify URL, key, app id and
                        // time, plus the stored amount and sn. The subject is the fixed prefix
                        // joined to order_sn.
                        if (payType.equals("alipay")) {
                            mContext.application.setGIOPayModle(null);
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_pay");
                            ZFBPay.payZFB(mContext, response.body().result.notify_url, response.body().result.merchant_private_key, response.body().result.app_id, response.body().result.system_time, order_amount, order_sn, "支付订单" + order_sn);
                            popWindow_Pay.dismiss();
                        } else if (payType.equals("adaalipay")) {
                            mContext.application.setGIOPayModle(null);
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_pay");
                            adapayHttp(order_sn, payType);
                            popWindow_Pay.dismiss();
                        }
                    } else {
                        // Any status other than "1" shows the server's text.
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * Asks the backend for Adapay payment data for the order sn. A null result only shows a
     * failure toast; otherwise the adaalipay string is passed to adaPay.
     */
    private static void adapayHttp(String order_sn, String payType) {
        H_HttpPayTools.AdaOrderPay(mContext, order_sn, payType, new H_ChatRoom_OrderPay() {
            @Override
            public void Complete(H_ResultInfo baseInfo) {
                if (baseInfo != null) {
                    adaPay(baseInfo.result.adaalipay);
                } else {
                    H_ToastUtil.show("获取数据失败");
                }
            }
        });
    }

    /**
     * Starts the AdaPay SDK with the server-issued payInfo. Result code "0000" counts as success
     * and broadcasts the same event 1048578 as a balance payment, but mlistener is not called; any
     * other code shows a plain failure Toast.
     */
    private static void adaPay(String payInfo) {
        AdaPay.doPay(mContext,payInfo, new PayCallback() {
            @Override
            public void onPayment(PayResult payResults) {
                if (payResults.getResultCode().equals("0000")) {
                    H_ToastUtil.show("支付成功");
                    H_EventBusUtil.sendEvent(new H_Event(1048578));
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
