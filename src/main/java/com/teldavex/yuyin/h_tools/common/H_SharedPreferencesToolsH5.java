/*
 * Reads a string from the fixed "sp_userinfo" file through the application context, so callers
 * need no Context. The sp_name argument is used as the key, giving null for a null argument and ""
 * for a missing key.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;

public class H_SharedPreferencesToolsH5 {
    public String getSP(String sp_name) {
        if (sp_name == null) {
            return null;
        } else {

            SharedPreferences pref = MyApplication.getContext().getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE);
            return pref.getString(sp_name, "");
        }
    }
}
