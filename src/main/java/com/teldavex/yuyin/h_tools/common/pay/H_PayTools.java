/*
 * Starts WeChat payments through the IWXAPI instance held by MyApplication. payWX sends an app-pay
 * request built from a server prepay id, and payWXSmall opens a mini program page. Both first call
 * getApi, which stops with a toast when the API is missing or WeChat is not installed. Both also
 * show a toast when sendReq returns false. Payment results arrive through WeChat's callbacks, not
 * from these methods.
 */
package com.teldavex.yuyin.h_tools.common.pay;

import android.content.Context;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.UUID;

/**
 * 微信支付：APP 支付（prepay_id）与小程序支付，经 MyApplication 注册的 IWXAPI 发起；
 * 支付结果由微信回调给应用
 */
public class H_PayTools {
    /** 与 MyApplication 中注册的 appId 相同 */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * APP 支付
     *
     * @param created   订单创建时间（时间戳）
     * @param prepay_id 预支付交易会话 id
     */
    public static void payWX(String created, String prepay_id, Context context) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.prepayId = prepay_id;
        req.timeStamp = created;
        // A UUID with its dashes removed gives a fresh 32-character nonce for each request.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // The fixed package value that the WeChat SDK uses for app payments.
        req.packageValue = "Sign=WXPay";
        // false means the request could not be handed to WeChat, not that the payment was
        // declined.
        if (!api.sendReq(req)) {
            H_ToastUtil.show("支付失败");
        }
    }

    /**
     * 小程序支付：打开指定的小程序页面
     */
    public static void payWXSmall(String appId, String userName, String path, Context context) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always targets the released version of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!api.sendReq(req)) {
            H_ToastUtil.show("支付失败");
        }
    }

    private static IWXAPI getApi(Context context) {
        // Requires the application object to be a MyApplication; any other type throws
        // ClassCastException.
        MyApplication application = (MyApplication) context.getApplicationContext();
        IWXAPI api = application.mWxApi;
        if (api == null || !api.isWXAppInstalled()) {
            H_ToastUtil.show("请先安装微信");
            return null;
        }
        return api;
    }
}
