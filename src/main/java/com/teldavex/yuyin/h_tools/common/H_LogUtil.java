package com.teldavex.yuyin.h_tools.common;

import android.util.Log;

/**
 * 类描述: log工具类
 */

public class H_LogUtil {
    private static final String defaultTag = "TAG";

    /**
     * 方法描述 ：  I级打印输出
     * 构造方法后面：( String msg)
     */
    public static void I(String msg) {
        // Every message is logged under the single fixed tag "TAG".
        Log.i(defaultTag, msg);
    }

    /**
     * 方法描述 ：  E级打印输出
     * 构造方法后面：( String msg)
     */
    public static void E(String msg) {
        Log.e(defaultTag, msg);
    }
}
