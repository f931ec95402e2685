/*
 * Stand-in for Aliyun real-person verification (RPSDK): the verification service, started with the
 * token the app's backend issued, finds the person verified (AUDIT_PASS), reported on the main
 * looper; the backend then decides by that token whether the user counts as verified, and takes the
 * identity the service verified from its record of the person (User.identity in the backend
 * stand-in's data).
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_IN_AUDIT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void initialize(Context context) {
    }

    public static void start(String token, Context context, final RPCompletedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_PASS, "1");
            }
        });
    }
}
