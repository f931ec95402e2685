/*
 * Shows a three-item bottom list popup for another user's profile and acts on the choice. Item 0
 * opens that user's home screen. Items 1 and 2 first send a user with an empty id to login;
 * otherwise item 1 opens the report screen and item 2 posts a block request. The click listener
 * dismisses the popup before acting. A block request is sent only when showDialog succeeds, and
 * one lazily created loading dialog is shown for it and dismissed when the call ends either way.
 */
package com.teldavex.yuyin.h_tools.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.h_entity.H_SubmitOrderInfo;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.bottom_Pop.H_ListPopWindow;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Report;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_myview.progress.H_CustomDialog;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_BlackReportPop {


    private H_ListPopWindow popWindow;
    private H_CustomDialog dialog;

    /**
     * user_id is the current user and must be non-null, since it is compared with an empty string
     * to detect a logged-out user; seller_id is the target user passed to every screen and
     * request, and rl is the layout handed to the popup.
     */
    public H_BlackReportPop(String user_id, String seller_id, RelativeLayout rl, Activity activity, ApiService apiService) {
        // The list indices must match the position checks in initBlackPop: 0 opens the home page,
        // 1 reports, 2 blocks.
        ArrayList<String> list = new ArrayList<>();
        list.add(0, "看Ta的主页");
        list.add(1, "举报");
        list.add(2, "拉黑");
        // popWindow is used inside its own listeners; this works because clicks only arrive after
        // the constructor has assigned it.
        popWindow = new H_ListPopWindow(activity, new H_ListPopWindow.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(View view, int position) {
                popWindow.dismiss();
                initBlackPop(user_id, seller_id, position, activity, apiService);
            }
        }, new H_ListPopWindow.OnBottomTextviewClickListener() {

            @Override
            public void onBottomClick() {

                popWindow.dismiss();

            }

        }, rl, list, "取消", "");

    }

    /**
     * A position outside 0 to 2 does nothing.
     */
    private void initBlackPop(String user_id, String seller_id, int position, Activity activity, ApiService apiService) {
        if (position == 0) {
            //看Ta的主页
            try {
                Intent it = new Intent(activity, H_Activity_UserHome.class);
                it.putExtra("seller_id", seller_id);
                activity.startActivity(it);
            } catch (Exception e) {
                H_ToastUtil.show("网络加载异常");
                e.printStackTrace();
            }
        } else if (position == 1) {
            //举报
            if (user_id.equals("")) {
                activity.startActivity(new Intent(activity, ActivityStartLogin.class));
            } else {
                activity.startActivity(new Intent(activity, H_Activity_Report.class).putExtra("seller_id", seller_id));
            }
        } else if (position == 2) {
            //拉黑
            if (user_id.equals("")) {
                activity.startActivity(new Intent(activity, ActivityStartLogin.class));
            } else {
                sendHttpAddBlack(user_id, seller_id, activity, apiService);
            }
        }
    }

    private void sendHttpAddBlack(String user_id, String seller_id, Activity activity, ApiService apiService) {
        // showDialog returns false with no network connection or a finishing activity, and then no
        // request is made.
        if (showDialog(activity)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            // The target user is sent under the key member_id, not seller_id.
            map.put("member_id", seller_id);
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, activity);
            Call<H_SubmitOrderInfo> call = apiService.addblack(requestBody);

            call.enqueue(new Callback<H_SubmitOrderInfo>() {
                @Override
                public void onResponse(Call<H_SubmitOrderInfo> call, Response<H_SubmitOrderInfo> response) {
                    if (response.isSuccessful()) {
                        H_ToastUtil.show(response.body().text);
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // The dialog is hidden on both success and failure so it does not stay on
                    // screen; a failure shows no toast.
                    call.cancel();
                    hideDialog();
                }

                @Override
                public void onFailure(Call<H_SubmitOrderInfo> call, Throwable t) {
                    call.cancel();
                    hideDialog();
                }
            });
        }
    }

    /**
     * Returns true when connected and the activity is alive, even if show() throws, because that
     * exception is only logged. Returns false without a toast when the activity is finishing.
     */
    public boolean showDialog(Activity activity) {
        if (H_Check.isNetworkConnected(activity)) {
            if (!activity.isFinishing()) {
                try {
                    getDialog(activity).show();
                } catch (Exception e) {
                    H_LogUtil.E("showDialog: e=" + e);
                }
                return true;
            }
        } else {
            H_ToastUtil.show("网络连接异常");
            return false;
        }
        return false;
    }

    /**
     * The dialog is cached in the field, so later calls reuse the one built for the first activity
     * passed in.
     */
    public H_CustomDialog getDialog(Activity activity) {
        if (dialog == null) {
            dialog = H_CustomDialog.instance(activity);
        }
        return dialog;
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
