/*
 * The cursor is made visible only when i is 0, because then a = i + 1 is 1.
 */
package com.teldavex.yuyin.h_tools.login;

import android.widget.EditText;

public class H_EditTextUtils {

    //设置光标是否可见，当用户点击EditText时设置为可见
    public static void Utils(int i, EditText edit){
        int a = i + 1;
        if (a == 1){
            edit.setCursorVisible(true);
        }
    }

}
