/*
 * Opens the user settings screen only when both H_Check permission checks pass. If either check
 * fails, it requests microphone, camera and external storage permissions through H_DMPermission
 * instead. Granting only writes a log entry, so start must be called again to reach the screen.
 */
package com.teldavex.yuyin.h_tools.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_UserSeting;

/**
 * 跳转设置
 */

public class IntMySet {

    public static void start(Activity activity) {
        // Failing either check leads to the same request for all three permissions.
        if (H_Check.isHasPermission(activity)){
            if (H_Check.storagePermission(activity)){
                Intent it_customer = new Intent(activity, H_Activity_UserSeting.class);
                activity.startActivity(it_customer);
            }else {
                permission(activity);
            }
        }else {
            permission(activity);
        }
    }
    private static void permission(Activity activity){
        // The two messages are the texts H_DMPermission is given for when permission is needed and
        // when it has been denied.
        H_DMPermission.with(activity)
                .setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限")
                .setPermissionAndRequest(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onSuccess() {
                        H_LogUtil.E("头像选择权限获取权限成功");
                    }
                    @Override
                    public void onFail() {
                        H_LogUtil.E("头像选择权限获取权限失败");
                    }
                });
    }

}
