/*
 * Cancels a user's order in two server round trips joined by two dialogs. The first request
 * fetches cancellation info for the order, which is a deduction amount and a list of reasons. It
 * then shows a confirm dialog whose wording depends on that deduction. Confirming opens a
 * single-choice list of reasons, and its positive button sends the order id, user id and chosen
 * reason to the cancel endpoint. On success the caller's listener is notified. The context,
 * listener, order id and service are kept in static fields set by cancelOder and read by the later
 * steps, so cancelOder must run first, and a new call replaces what an earlier, unfinished one
 * stored.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_UserCancelReasonInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderCancelListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
*
* 用户取消订单工具类
* */

public class H_CancelOrderTools {
    /**
     * Stored here because cancelOderHttp reuses it instead of fetching the service again.
     */
    private static ApiService apiService;
    private static H_OrderCancelListener mlistener;
    private static Context mContext;
    /**
     * Held for cancelOderHttp, which runs only after the user has passed through both dialogs.
     */
    private static String order_id;
    /**
     * The index of the selected reason. It is reset to 0 when the list opens and after either
     * button is pressed, so each new list starts on the first item.
     */
    private static int cancelCasePos;

    public static void cancelOder(final String order_ida, final Context context, H_OrderCancelListener listener) {
        mContext = context;
        mlistener = listener;
        order_id = order_ida;
        apiService = Api.getApiService();
        HashMap<String, String> map = new HashMap<>();
        // Only the order id is sent here; the user id is added later, in the cancel request
        // itself.
        map.put("order_id", order_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getUserCancelReason(body).enqueue(new Callback<H_UserCancelReasonInfo>() {
            @Override
            public void onResponse(Call<H_UserCancelReasonInfo> call, Response<H_UserCancelReasonInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        final H_UserCancelReasonInfo.Result mResult = response.body().result;
                        String message;
                        // A deduction of exactly "0" gives the plain question. Any other value is
                        // shown inside the warning, so "10" produces a message about deducting 10
                        // diamonds.
                        if (mResult.deduction.equals("0")) {
                            message = "你确定要取消订单吗";
                        } else
                            message = "你现在取消订单将会扣除\n" + mResult.deduction + "钻石作为大神等待的补偿，\n确认要取消么？";
                        new H_MyDialog(context, null, message, "取消", "确定", new H_MyDialogListener() {
                            @Override
                            public void onClick(int id) {
                                // Only a click that H_MyDialog reports with id 1 moves on to the
                                // reason list; every other id ends the flow here.
                                if (id == 1) dialogChoice(mResult.reason);
                            }
                        });
                    } else H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_UserCancelReasonInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    //选择取消订单的原因
    private static void dialogChoice(final List<String> reason) {
        // The array keeps the list's order, so the index the dialog reports can also be used to
        // read the reason back from the list.
        String[] item = reason.toArray(new String[reason.size()]);
        cancelCasePos = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("取消订单原因");
        // The list opens with item 0 checked, matching cancelCasePos = 0, so pressing confirm
        // without touching the list sends the first reason.
        builder.setSingleChoiceItems(item, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelCasePos = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason is read from the list by the last index the user tapped, and the
                // request is sent before the dialog closes.
                cancelOderHttp(reason.get(cancelCasePos));
                dialog.dismiss();
                cancelCasePos = 0;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelCasePos = 0;
            }
        });
        AlertDialog mAlertDialog = builder.create();
        try {
            mAlertDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            mAlertDialog.dismiss();
        }
        // Styling is applied after show() because the buttons and the title views are reached
        // through the shown dialog.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.purple));
        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.purple));
        // This local variable hides the static mContext. Resource ids are resolved through the
        // dialog's own context, while colours are still taken from the static field, which is why
        // that field is named by its class.
        Context mContext = mAlertDialog.getContext();
        // getIdentifier looks up the platform view id by name at runtime and returns 0 when no
        // such id exists.
        int titleDividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = mAlertDialog.findViewById(titleDividerId);
        titleDivider.setBackgroundColor(H_CancelOrderTools.mContext.getResources().getColor(R.color.purple));
        int textViewId = mContext.getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv = (TextView) mAlertDialog.findViewById(textViewId);
        tv.setTextColor(H_CancelOrderTools.mContext.getResources().getColor(R.color.purple));
        // setTextSize(float) uses scaled pixels, so the title becomes 16sp.
        tv.setTextSize(16);
    }

    /*取消订单接口*/
    private static void cancelOderHttp(String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // The user id joins the stored order id only at this step.
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("reason", reason);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getUserCancelOrder(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                // An HTTP error and a status other than "1" fall into the same branch, so both
                // show the generic toast rather than any server text.
                if (response.isSuccessful() && response.body().status.equals("1")) {
                    H_ToastUtil.show("取消订单成功");
                    // This notifies the listener stored by the most recent cancelOder call.
                    mlistener.Complete();
                } else H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }
}
