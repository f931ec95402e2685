/*
 * Stand-in for AdaPay (payment): no payment can be made here, so every payment answers unpaid
 * (cancelled, result code not "0000"), on the main looper.
 */
package com.chinapnr.android.adapay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chinapnr.android.adapay.bean.PayResult;

public class AdaPay {
    public static void doPay(Activity activity, String payInfo, final PayCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayment(new PayResult("6001", "payment cancelled"));
            }
        });
    }
}
