/*
 * A fluent helper for runtime permissions. The three setters only store values. setListener, which
 * must come last, does the work. Permissions already granted are dropped, and the rest are
 * requested through a headless PermissionFragment attached to the activity. Its result callback
 * hands back to onResult, which calls onSuccess when every permission was granted and onFail
 * otherwise. Before onFail it offers a settings dialog if a denial can no longer be asked again.
 */
package com.teldavex.yuyin.h_tools.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：
 * H_DMPermission.with(activity).setNeedPermissionMsg(..).setDeniedPermissionMsg(..)
 * .setPermissionAndRequest(权限...).setListener(listener)。
 * 全部已授权时直接 onSuccess；否则（需要时先用 needPermissionMsg 说明）申请，
 * 全部授权 onSuccess，否则 onFail，被拒且不再询问时用 deniedPermissionMsg 引导去设置。
 */
public class H_DMPermission {
    /**
     * Marks requests from this helper, so the fragment ignores results that carry other codes.
     */
    private static final int REQUEST_CODE = 0x2101;
    /**
     * Lets later requests reuse the fragment already attached to the same activity instead of
     * adding another.
     */
    private static final String FRAGMENT_TAG = "H_DMPermission";

    private final Activity activity;
    private String needPermissionMsg;
    private String deniedPermissionMsg;
    /**
     * Empty by default, so setListener without setPermissionAndRequest reports success at once.
     */
    private String[] permissions = new String[0];

    private H_DMPermission(Activity activity) {
        this.activity = activity;
    }

    public static H_DMPermission with(Activity activity) {
        return new H_DMPermission(activity);
    }

    public H_DMPermission setNeedPermissionMsg(String needPermissionMsg) {
        this.needPermissionMsg = needPermissionMsg;
        return this;
    }

    public H_DMPermission setDeniedPermissionMsg(String deniedPermissionMsg) {
        this.deniedPermissionMsg = deniedPermissionMsg;
        return this;
    }

    public H_DMPermission setPermissionAndRequest(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Starts the flow immediately. When nothing is left to ask for, onSuccess runs synchronously
     * and no dialog or prompt appears.
     */
    public void setListener(final OnListener listener) {
        final List<String> denied = getDenied(permissions);
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // The explanation dialog appears only when the system wants a rationale for at least one
        // denied permission and a non-empty message was set. Otherwise the request goes straight
        // out.
        if (shouldShowRationale(denied) && needPermissionMsg != null && !needPermissionMsg.equals("")) {
            new AlertDialog.Builder(activity)
                    .setMessage(needPermissionMsg)
                    .setPositiveButton("确定", (dialog, which) -> request(denied, listener))
                    .setNegativeButton("取消", (dialog, which) -> {
                        // Declining the explanation ends the flow with onFail and no system
                        // prompt.
                        if (listener != null) {
                            listener.onFail();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            request(denied, listener);
        }
    }

    private List<String> getDenied(String[] perms) {
        List<String> denied = new ArrayList<>();
        for (String permission : perms) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private boolean shouldShowRationale(List<String> perms) {
        for (String permission : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void request(List<String> denied, OnListener listener) {
        // Below API 23 there is no runtime request or fragment callback, so any permission still
        // denied is reported as a failure right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add now, so the fragment is attached before requestPermissions is called on
            // it.
            fragmentManager.executePendingTransactions();
        }
        // The fragment holds one pending request. A second call before the result arrives replaces
        // the helper and listener it will report to.
        fragment.permission = this;
        fragment.listener = listener;
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    private void onResult(String[] perms, int[] grantResults, OnListener listener) {
        // An empty result, as when the request is interrupted, counts as a failure.
        boolean allGranted = perms.length > 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // A denial with no rationale wanted means the system will no longer prompt, so
                // only the settings screen can grant it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perms[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (allGranted) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // The settings prompt is skipped while the activity is finishing, but onFail below still
        // runs.
        if (neverAskAgain && deniedPermissionMsg != null && !deniedPermissionMsg.equals("") && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(deniedPermissionMsg)
                    .setPositiveButton("去设置", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        // Runs even while the settings dialog is showing, without waiting for the user's choice.
        if (listener != null) {
            listener.onFail();
        }
    }

    /**
     * 接收申请结果的无界面 Fragment
     */
    public static class PermissionFragment extends Fragment {
        /**
         * request sets this just before asking. It is null when no request is pending, so stray
         * results are ignored.
         */
        H_DMPermission permission;
        OnListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && permission != null) {
                H_DMPermission current = permission;
                OnListener currentListener = listener;
                // Clearing before the callback lets the listener start a new request from
                // onSuccess or onFail without this fragment wiping it afterwards.
                permission = null;
                listener = null;
                current.onResult(permissions, grantResults, currentListener);
            }
        }
    }

    public interface OnListener {
        void onSuccess();

        void onFail();
    }
}
