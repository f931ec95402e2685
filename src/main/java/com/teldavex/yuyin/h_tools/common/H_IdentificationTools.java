/*
 * Runs a real-name verification flow in three network-backed steps. sendSMHttp picks a Context
 * from the activity or fragment, makes sure camera and storage permissions are held, then posts
 * the stored user id to the token endpoint. A result code of "1" opens G_Activity_Identification
 * with the returned name and card, and any other code hands the result to setSMRZ. setSMRZ starts
 * RPSDK with the token and, only on AUDIT_PASS, calls sendHttpFinish, which posts the user id and
 * ticket id to check_status and, on success, saves the new state to sp_userinfo and broadcasts two
 * events. The progress shown before the token request is hidden in both the response and failure
 * callbacks.
 */
package com.teldavex.yuyin.h_tools.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.alibaba.security.rp.RPSDK;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_SMTokenInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_ui.h_module.my.set.G_Activity_Identification;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述:实名认证工具类
 */
public class H_IdentificationTools {
    /**
     * 方法描述:阿里实名认证
     * 构造方法后面:(BaseActivity activity, BaseFragment fragment)
     */
    public static void sendSMHttp(final BaseActivity activity, final BaseFragment fragment) {
        // The activity wins when both are given. With neither, there is nothing to show progress
        // on or start an activity from, so the call does nothing.
        final Context context;
        if (activity != null) {
            context = activity;
        } else if (fragment != null) {
            context = fragment.getContext();
        } else {
            return;
        }
        // The cast to BaseActivity means the context, including one taken from the fragment, must
        // be a BaseActivity or the cast throws. After asking, the method returns without
        // continuing: the listener only logs, so the flow runs only when the caller invokes it
        // again with permissions granted.
        if (!H_Check.checkCameraPermission(context)) {
            H_DMPermission.with((BaseActivity) context)
                    .setNeedPermissionMsg("火山语音需要相机、外部储存等权限才能正常工作")
                    .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存等权限")
                    .setPermissionAndRequest(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
            return;
        }
        // This is the same request as above, reached when the camera check passes but the storage
        // check does not; both branches ask for camera and external-storage write together.
        if (!H_Check.storagePermission(context)) {
            H_DMPermission.with((BaseActivity) context)
                    .setNeedPermissionMsg("火山语音需要相机、外部储存等权限才能正常工作")
                    .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存等权限")
                    .setPermissionAndRequest(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
            return;
        }
        // Progress is shown on the same object that supplied the context, and each callback below
        // hides it through the same activity-then-fragment choice.
        if (activity != null) {
            activity.showProgress();
        } else if (fragment != null) {
            fragment.showProgress();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id is read from the sp_userinfo preferences, and HttpEncrypt.sendArgumentString
        // builds the multipart body from this map.
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, context);
        Api.getApiService().token(body).enqueue(new Callback<H_SMTokenInfo>() {
            @Override
            public void onResponse(Call<H_SMTokenInfo> call, Response<H_SMTokenInfo> response) {
                if (activity != null) {
                    activity.hideProgress();
                } else if (fragment != null) {
                    fragment.hideProgress();
                }
                // There are three outcomes: a failed response or empty body gives a generic toast,
                // a status other than "1" shows the server's text, and status "1" is split by
                // result.code below.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().status.equals("1")) {
                        if (response.body().result.code.equals("1")) {
                            // The "" + prefix turns a null realname or card_id into the text
                            // "null" rather than a null extra.
                            context.startActivity(new Intent(context, G_Activity_Identification.class)
                                    .putExtra("name", "" + response.body().result.user.realname)
                                    .putExtra("card", "" + response.body().result.user.card_id));
                        } else {
                            // Any code other than "1" starts the verification flow with the token
                            // and ticket id carried in this same result.
                            setSMRZ(response.body().result, context);
                        }
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_SMTokenInfo> call, Throwable t) {
                // On network failure only a log line is written and the user sees no toast, but
                // progress is still hidden.
                H_LogUtil.I("网络请求失败信息: " + t.toString());
                call.cancel();
                if (activity != null) {
                    activity.hideProgress();
                } else if (fragment != null) {
                    fragment.hideProgress();
                }
            }
        });
    }

    /**
     * 方法描述:拿到token去认证
     * 构造方法后面:(H_SMTokenInfo.Result SMRZ, Context mContext)
     */
    public static void setSMRZ(final H_SMTokenInfo.Result SMRZ, final Context mContext) {
        try {
            // The token is passed through "" +, so a null token becomes "null". Anything the SDK
            // throws here is printed and the user is told by a toast.
            RPSDK.start("" + SMRZ.token, mContext, new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit, String code) {
                    // Only AUDIT_PASS continues to the server check. AUDIT_FAIL and AUDIT_NOT show
                    // toasts, and any other AUDIT value is ignored.
                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                        sendHttpFinish(mContext, SMRZ);
                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                        H_ToastUtil.show("认证不通过");
                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                        H_ToastUtil.show("你已经取消认证");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            H_ToastUtil.show("认证启动失败，请稍后再试吧~");
        }
    }

   /**
    * Confirms a passed check with the server. ticket_id is read from the same Result that supplied
    * the token, so this must be given that object.
    */
   private static void sendHttpFinish(final Context mContext, H_SMTokenInfo.Result SMRZ) {
        ApiService apiService = Api.getApiService();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("ticket_id", "" + SMRZ.ticket_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.check_status(body).enqueue(new Callback<H_SMTokenInfo>() {
            @Override
            public void onResponse(Call<H_SMTokenInfo> call, Response<H_SMTokenInfo> response) {
                // A successful response with a null body falls through with no message; only a
                // non-successful response gets the generic toast.
                if (response.isSuccessful()) {
                    System.out.println(response.body());
                    if (response.body() != null) {
                        if (response.body().status.equals("1")) {
                            // Code "1" still needs user.status checked: "3" shows the server's
                            // msg, and any other status is handled as passed.
                            if (response.body().result.code.equals("1")) {
                                //认证成功了...
                                if (response.body().result.user.status.equals("3")) {
                                    //认证没通过
                                    H_ToastUtil.show("" + response.body().result.user.msg);
                                } else {
                                    // iscredit is set to "4" and realname saved before the two
                                    // events are sent, so listeners that read sp_userinfo on the
                                    // event see the new values.
                                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "iscredit", "4");
                                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "realname", "" + response.body().result.user.realname);
                                    H_EventBusUtil.sendEvent(new H_Event<>(1048617));
                                    H_EventBusUtil.sendEvent(new H_Event<>(1048840));
                                }
                            } else {
                                H_ToastUtil.show("认证未通过");
                            }
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_SMTokenInfo> call, Throwable t) {
                // Failure only logs; there is no progress to hide here because this request never
                // showed one.
                H_LogUtil.I("网络请求失败信息: " + t.toString());
                call.cancel();
            }
        });
    }
}
