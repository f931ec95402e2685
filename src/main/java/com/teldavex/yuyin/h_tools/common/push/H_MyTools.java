/*
 * Returns the current wall-clock time in milliseconds since the epoch, as a decimal string.
 */
package com.teldavex.yuyin.h_tools.common.push;

public class H_MyTools {
    public static String getTimeStame() {
        return String.valueOf(System.currentTimeMillis());
    }
}
