/*
 * Starts a screen that extends BaseActivity, with or without extras. The map overload copies each
 * entry into the intent before starting it.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.content.Context;
import android.content.Intent;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class H_JumpActivity {

    /**
     * 页面跳转
     */
    public static void Jump(Context context, Class<? extends BaseActivity> tClass) {
        Intent intent = new Intent(context, tClass);
        context.startActivity(intent);
    }

    /**
     * 页面传值跳转
     */
    public static void Jump(Context context, Class<? extends BaseActivity> tClass, HashMap<String, ? extends Object> map) {
        Intent intent = new Intent(context, tClass);
        // Only String, Boolean, Integer, Float and Double values become extras. Null values and
        // any other type are skipped without notice. Because these types exclude each other, each
        // entry is added at most once.
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String)
                intent.putExtra(key, (String) value);
            if (value instanceof Boolean)
                intent.putExtra(key, (boolean) value);
            if (value instanceof Integer)
                intent.putExtra(key, (int) value);
            if (value instanceof Float)
                intent.putExtra(key, (float) value);
            if (value instanceof Double)
                intent.putExtra(key, (double) value);
        }
        context.startActivity(intent);
    }
}
