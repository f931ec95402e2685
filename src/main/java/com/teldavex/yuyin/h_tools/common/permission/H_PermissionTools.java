/*
 * Wraps H_DMPermission for two permission names: "存储权限" requests external storage writing, and any
 * other name requests audio recording. Both prompt messages are built by inserting the name into
 * fixed text, and the request starts as soon as the call is made.
 */
package com.teldavex.yuyin.h_tools.common.permission;

import android.Manifest;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;

/**
 * 按名称申请权限：“麦克权限”申请录音，“存储权限”申请外部存储
 */
public class H_PermissionTools {

    public static void permission(String name, BaseActivity activity) {
        String[] permissions;
        // Exact match only: any other string, including a misspelled one, falls back to the
        // microphone permission.
        if ("存储权限".equals(name)) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }
        H_DMPermission.with(activity)
                .setNeedPermissionMsg("需要" + name + "才能正常使用")
                .setDeniedPermissionMsg("需要到应用管理中打开" + name)
                .setPermissionAndRequest(permissions)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}
