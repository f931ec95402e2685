/*
 * Runs the seller's order-cancel flow as three asynchronous steps chained through callbacks.
 * cancelOrder stores the context, ids, weekly count and listener in static fields, then fetches
 * the list of cancel reasons. On status "1", setDialog shows a confirmation dialog whose positive
 * button opens dialogChoice, a single-choice list of those reasons. Confirming a reason calls
 * cancelOderHttp, which posts the order id, seller id and reason, and hands the returned cancel
 * count to the listener on status "1". All of this state is static, so a second cancelOrder call
 * before the first flow ends replaces the ids, context and listener that the earlier dialogs will
 * use.
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_CancelReasonInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerCancelListener;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_SellerCancelOrderTools {
    private static Context mContext;
    private static H_OrderSellerCancelListener mlistener;
    private static ApiService apiService;
    private static String  order_id;
    private static String  seller_id;
    /**
     * Weekly cancel count shown in the confirmation text; it is inserted as the string the caller
     * passed, so "2" reads as two cancels.
     */
    private static String sellerCancelCount = "0";
    /**
     * Index of the reason picked in dialogChoice. It starts at 0 to match the list's preselected
     * first item, and both buttons reset it to 0, so the next dialog's preselection and this field
     * agree.
     */
    private static int cancelCasePos;
    /**
     * The reason request carries an empty parameter map. The order and seller ids are only kept
     * for the later cancel request, and count is only used for display.
     */
    public static  void cancelOrder(Context mContext, String order_id, String seller_id, String count, final H_OrderSellerCancelListener listener){
        mlistener=listener;
        H_SellerCancelOrderTools.mContext=mContext;
        H_SellerCancelOrderTools.order_id=order_id;
        H_SellerCancelOrderTools.seller_id=seller_id;
        H_SellerCancelOrderTools.sellerCancelCount=count;
        apiService= Api.getApiService();
        HashMap<String, String> map = new HashMap<>();
        MultipartBody body = HttpEncrypt.sendArgumentString(map,mContext);
        Call<H_CancelReasonInfo> call = apiService.getCancelReason(body);
        // Returns at once; the confirmation dialog opens later, from the response callback.
        call.enqueue(new Callback<H_CancelReasonInfo>() {
            @Override
            public void onResponse(Call<H_CancelReasonInfo> call, Response<H_CancelReasonInfo> response) {
                if (response.isSuccessful()){
                    // Status "1" means the reasons came back and the confirmation dialog opens;
                    // any other status shows the server's text as a toast and the flow stops here.
                    if (response.body().status.equals("1")){
                        setDialog(response.body().result);
                    }else{
                        H_ToastUtil.show(response.body().text);
                    }
                }else{
                    // HTTP errors and network failures both end the flow with the same generic
                    // toast, and no dialog opens.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();

            }
            @Override
            public void onFailure(Call<H_CancelReasonInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });

    }

    /**
     * The reason list is not shown here; it is only handed on to dialogChoice when the user
     * confirms.
     */
    private static void setDialog(final List<String> list){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater =LayoutInflater.from(mContext);
        View view= inflater.inflate(R.layout.h_dialog_custom_order_details,null);
        TextView tvsellerCancelCount=(TextView)view.findViewById(R.id.tvsellerCancelCount);
        tvsellerCancelCount.setText("您本周已取消订单"+sellerCancelCount+"次，\n若超时三次，将受到系统惩罚，\n确定要取消订单么？");
        TextView tvDisciplinaryRules=(TextView)view.findViewById(R.id.tvDisciplinaryRules);
        // ORs the underline flag into the existing paint flags instead of replacing them, so the
        // rules text keeps its other paint settings and looks like a link.
        tvDisciplinaryRules.getPaint().setFlags(tvDisciplinaryRules.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDisciplinaryRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the penalties page only when a non-empty URL is stored under penaltiesURL;
                // otherwise the tap does nothing.
                if(!H_SharedPreferencesTools.getSignSP(mContext,"penaltiesURL").equals("")){
                    H_SetEncrypt.setH5Page(mContext,H_SharedPreferencesTools.getSignSP(mContext,"penaltiesURL"),"0");
                }
            }
        });
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogChoice(list);
                    }
                });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog1 = builder.create();
        // show throws BadTokenException when the context's window is no longer valid, for example
        // after the activity has finished. The exception is caught and the dialog dismissed, so
        // the app does not crash.
        try {
            alertDialog1.show();
        }catch (WindowManager.BadTokenException ex){
            ex.printStackTrace();
            alertDialog1.dismiss();
        }

    }

    /**
     * Index 0 is preselected, matching cancelCasePos's default, so confirming without tapping
     * sends the first reason. Example: with reasons [A, B, C], tapping B sets cancelCasePos to 1
     * and confirming sends B.
     */
    private static void dialogChoice(final List<String> list){
        String[] items =  list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("取消订单原因");
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                cancelCasePos=which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                cancelOderHttp(list.get(cancelCasePos));
                dialog.dismiss();
                cancelCasePos=0;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                dialog.dismiss();
                cancelCasePos=0;
            }
        });
        AlertDialog alertDialog2 = builder.create();
        try {
            alertDialog2.show();
        }catch (WindowManager.BadTokenException ex){
            ex.printStackTrace();
            alertDialog2.dismiss();
        }
        // The dialog's buttons exist only once it has been shown, so the colour changes come after
        // show.
        alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FEA501"));
        alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FEA501"));
        Context mContext = alertDialog2.getContext();
        // The title divider and the title text are framework views, looked up by their android
        // resource names on the shown dialog's context and recoloured to match the buttons.
        int dividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = alertDialog2.findViewById(dividerId);
        divider.setBackgroundColor(Color.parseColor("#FEA501"));
        int textViewId = mContext.getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv = (TextView) alertDialog2.findViewById(textViewId);
        tv.setTextColor(Color.parseColor("#FEA501"));
        tv.setTextSize(16);
    }

    /**
     * Sends the chosen reason together with the stored order and seller ids. The server text is
     * toasted whatever the status, and only status "1" passes the new cancel_count to the listener
     * set in cancelOrder.
     */
    private static void cancelOderHttp(String cause){
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id",order_id);
        map.put("seller_id",seller_id);
        map.put("reason",cause);
        MultipartBody body = HttpEncrypt.sendArgumentString(map,mContext);
        Call<H_ResultInfo> call = apiService.getCancelOrder(body);
        call.enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()){
                    H_ToastUtil.show(response.body().text);
                    if(response.body().status.equals("1")){
                        mlistener.Complete(response.body().result.cancel_count);
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }
}
