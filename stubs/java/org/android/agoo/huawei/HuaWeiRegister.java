/* Stand-in for the Umeng/agoo Huawei push channel: registers nothing. */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
