/*
 * Stand-in for Alipay's PayTask (payment): no payment can be made here, so every payment answers
 * unpaid: resultStatus "6001" (user cancelled). Like the real call it returns the result directly;
 * the caller runs it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static final String MEMO = "用户中途取消";

    public PayTask(Activity activity) {
    }

    /** The result as a map: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

}
