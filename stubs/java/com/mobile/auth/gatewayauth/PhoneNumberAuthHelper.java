/*
 * Stand-in for Aliyun number auth (one-key login), answering as the service would for this machine's
 * SIM: its number is the device's line-1 number (TelephonyManager). The token names that number, so
 * the backend stand-in trades it back for the number as the service's server API would. A device
 * without a number has no SIM: the environment check fails and a token request fails. Answers come
 * on the main looper; nothing leaves the process.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private Context context;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    /** Available when the device has a SIM with a number. */
    public boolean checkEnvAvailable() {
        return number() != null;
    }

    private String number() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String n = tm == null ? null : tm.getLine1Number();
            return n == null || n.isEmpty() ? null : n;
        } catch (SecurityException e) {
            return null;
        }
    }

    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener l = listener;
        final String number = number();
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number != null) {
                    l.onTokenSuccess("{\"code\":\"600000\",\"token\":\"numauth:" + number + "\"}");
                } else {
                    l.onTokenFailed("{\"code\":\"600007\",\"msg\":\"no SIM card\"}");
                }
            }
        });
    }

    public void quitLoginPage() {
    }
}
