/*
 * Pays through the Alipay SDK in two ways. payZFB builds and signs the app-pay order string on the
 * device and runs PayTask, while payZFBSmall hands a link to whichever app opens it. For payZFB,
 * buildOrderParams gathers the fields, getSign signs their sorted raw key=value string, and
 * buildOrderParam produces the URL-encoded form to which the signature is appended. PayTask
 * blocks, so it runs on a new thread, and its result is posted back to the main looper for
 * onPayResult, which reads sp_pay_style to choose the success event.
 */
package com.teldavex.yuyin.zfbapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝支付：用后台给的配置组装并签名（RSA2）订单串，交给支付宝 SDK 的 PayTask。
 * 支付结果：成功时按支付前保存的 sp_pay_style 发事件（sp_paytype_pay → 1048578 支付完成，
 * 其他 → 1048614 充值完成）；其他结果提示支付失败。
 */
public class ZFBPay {
    /**
     * The result status for a completed payment; any other status, or no result at all, counts as
     * failure.
     */
    private static final String SUCCESS = "9000";

    public static void payZFB(final Context context, String notify_url, String merchant_private_key, String app_id,
                              String system_time, String total_amount, String out_trade_no, String subject) {
        final String orderInfo;
        try {
            Map<String, String> params = buildOrderParams(app_id, notify_url, system_time, total_amount, out_trade_no, subject);
            String sign = getSign(params, merchant_private_key);
            // The same map feeds both the signature, over raw values, and the sent string, over
            // encoded values, so the two always carry the same keys; the signature goes last,
            // already URL-encoded.
            orderInfo = buildOrderParam(params) + "&sign=" + sign;
        } catch (Exception e) {
            e.printStackTrace();
            H_ToastUtil.show("支付失败");
            return;
        }
        // PayTask gets the Activity when the context is one, and null otherwise; the context
        // itself is kept for the toast and preference reads after payment.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment flow ends; passing true asks the SDK to show its
            // loading indicator meanwhile.
            final Map<String, String> result = alipay.payV2(orderInfo, true);
            handler.post(() -> onPayResult(context, result));
        }).start();
    }

    /**
     * 打开支付宝小程序支付（alipays:// 链接）
     */
    public static void payZFBSmall(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open the link, which is reported as Alipay not being installed.
            H_ToastUtil.show("请先安装支付宝");
        }
    }

    private static void onPayResult(Context context, Map<String, String> result) {
        // A null result map is treated as failure rather than throwing.
        String resultStatus = result == null ? null : result.get("resultStatus");
        if (SUCCESS.equals(resultStatus)) {
            H_ToastUtil.show("支付成功");
            // Any stored value other than sp_paytype_pay, including none at all, is treated as a
            // recharge.
            if ("sp_paytype_pay".equals(H_SharedPreferencesTools.getSignSP(context, "sp_pay_style"))) {
                H_EventBusUtil.sendEvent(new H_Event<>(1048578));
            } else {
                H_EventBusUtil.sendEvent(new H_Event<>(1048614));
            }
        } else {
            H_ToastUtil.show("支付失败");
        }
    }

    private static Map<String, String> buildOrderParams(String app_id, String notify_url, String timestamp,
                                                        String total_amount, String out_trade_no, String subject) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", app_id);
        // biz_content is JSON built by concatenation: the amount, subject and trade number go in
        // as given, with a 30-minute timeout.
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + total_amount + "\",\"subject\":\"" + subject + "\",\"out_trade_no\":\"" + out_trade_no + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", "RSA2");
        keyValues.put("timestamp", timestamp);
        keyValues.put("version", "1.0");
        keyValues.put("notify_url", notify_url);
        return keyValues;
    }

    /**
     * 参数按 key 排序，值 URL 编码后以 & 连接
     */
    private static String buildOrderParam(Map<String, String> map) throws UnsupportedEncodingException {
        // Keys are sorted ascending: app_id, biz_content, charset, method, notify_url, sign_type,
        // timestamp, version.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            // String.valueOf turns a null value into the text "null" instead of failing.
            sb.append(key).append("=").append(URLEncoder.encode(String.valueOf(map.get(key)), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * 对排序后的原始参数串做 SHA256withRSA 签名，返回 URL 编码的 Base64 签名
     */
    private static String getSign(Map<String, String> map, String rsaKey) throws Exception {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            // Unlike buildOrderParam, values go in raw here, because the signature is over the
            // plain string, such as charset=utf-8&method=alipay.trade.app.pay.
            sb.append(key).append("=").append(map.get(key));
        }
        // The key is Base64 PKCS#8 text, and DEFAULT decoding accepts line breaks in it. A bad key
        // throws, which payZFB catches and reports as a failed payment.
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(android.util.Base64.decode(rsaKey, android.util.Base64.DEFAULT));
        PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(priPKCS8);
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(priKey);
        signature.update(sb.toString().getBytes("UTF-8"));
        String sign = Base64.encode(signature.sign());
        // The Base64 signature can contain +, / and =, so it is URL-encoded to sit in the order
        // string beside the encoded values.
        return URLEncoder.encode(sign, "UTF-8");
    }
}
