/* Stand-in for the DCloud 5+ SDK's device-info setup: nothing to prepare here. */
package io.dcloud.common.adapter.util;

import android.content.Context;

public class DeviceInfo {
    public static void initPath(Context context) {
    }

    public static void init(Context context) {
    }
}
