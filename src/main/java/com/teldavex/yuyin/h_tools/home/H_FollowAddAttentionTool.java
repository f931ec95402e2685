/*
 * Holds the user and seller ids, the views, the response objects and an ApiService handed over by
 * the caller, and manages one progress dialog. showDialog checks the network and that the activity
 * is not finishing before showing the dialog. getDialog creates the dialog on first use and
 * returns the same instance after that. hideDialog dismisses it while keeping the instance for the
 * next showDialog.
 */
package com.teldavex.yuyin.h_tools.home;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.progress.H_CustomDialog;
import com.teldavex.yuyin.http.ApiService;

public class H_FollowAddAttentionTool {
    private String userId;
    private String seller_id;
    private H_CustomDialog dialog;
    private Activity activity;
    private ApiService apiService;
    private TextView tv_attention;
    private H_HomeindexInfo.Result result;
    private H_NewHomePageInfo newHomePageInfo;
    private ImageView iv_homepage_follow_state;

    /**
     * A null result or newHomePageInfo leaves the matching field null; the other arguments are
     * stored as given.
     */
    public H_FollowAddAttentionTool(String userId, String seller_id, TextView tv_attention, H_HomeindexInfo.Result result, H_NewHomePageInfo newHomePageInfo, Activity activity, ApiService apiService,ImageView iv_homepage_follow_state) {
        this.userId = userId;
        this.seller_id = seller_id;
        this.activity = activity;
        this.apiService = apiService;
        this.tv_attention = tv_attention;
        if (result != null){
            this.result = result;
        }
        if (newHomePageInfo != null){
            this.newHomePageInfo = newHomePageInfo;
        }
        this.iv_homepage_follow_state = iv_homepage_follow_state;
    }


    /**
     * Returns false after a "网络连接异常" toast when there is no network, and false with no toast when
     * the activity is finishing. Otherwise it returns true, even if show() threw and the exception
     * was only logged.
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
            } else
                return false;
        } else {
            H_ToastUtil.show("网络连接异常");
            return false;
        }
    }

    /**
     * The activity matters only on the first call; later calls return the dialog built for that
     * first activity, whatever is passed.
     */
    public H_CustomDialog getDialog( Activity activity) {
        if (null == dialog) {
            dialog = H_CustomDialog.instance(activity);
        }
        return dialog;
    }
    /**
     * Dismisses the dialog so its window is not left attached; the instance is kept for the next
     * showDialog.
     */
    public void hideDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
