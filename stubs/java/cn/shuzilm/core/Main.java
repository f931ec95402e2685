/* Stand-in for the shuzilm device-ID SDK: no id service is reached, so a query is never answered. */
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void init(Context context, String apiKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
    }
}
