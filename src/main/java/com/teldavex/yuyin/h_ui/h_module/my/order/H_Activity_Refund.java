/*
 * Runs a refund-request screen for one order, opened with an H_RefundActivityInfo extra. initData
 * reads that extra, shows the count to refund, fetches the list of refund reasons, and wires the
 * click handlers. The reason dialog sets reason, and the order-reason screen returns order_reason
 * through onActivityResult. The submit button checks the inputs and posts them. status, text,
 * reason_result, hour and minute are fields shared between the network callbacks, the dialogs and
 * the pickers. A refund that succeeds posts a refresh event and closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CancelReasonInfo;
import com.teldavex.yuyin.h_entity.H_RefundActivityInfo;
import com.teldavex.yuyin.h_entity.H_UseCouponInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Refund extends BaseActivity {
    @BindView(R.id.bt_refund)
    Button bt_refund;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_refund_num)
    TextView tv_refund_num;
    @BindView(R.id.ll_refund_reason)
    LinearLayout ll_refund_reason;
    @BindView(R.id.ll_setting_binding)
    LinearLayout ll_setting_binding;
    /**
     * Written by both the reason fetch and the refund request. In the fetch it comes from a string
     * parsed to int, and in the refund it comes from a field that is already an int.
     */
    private int status;
    private String text;
    /**
     * Reason labels from the server. While this is null, the reason row triggers a new fetch
     * instead of opening the dialog.
     */
    private List<String> reason_result;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvArgument)
    TextView tvArgument;
    @BindView(R.id.ll_refund_order_reason)
    LinearLayout ll_refund_order_reason;
    private String user_id;
    private String order_reason = "";
    private String reason;
    private int cancelCasePos = 0;//选择框选择的条目位置
    private H_RefundActivityInfo refundActivityInfo;
    /**
     * Request code for H_Activity_OrderReason. onActivityResult reads "cont" only when the code
     * matches it.
     */
    private int ORDERREASON = 1;
    /**
     * Current picker selection, kept as strings. The two-level picker stores the wheel indices
     * here, not the labels.
     */
    private String hour;
    private String minute;
    private OptionsPickerView pvOptions;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_refund;
    }

    @Override
    protected void initData() {
        tvTitle.setText("申请退款");
        user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        refundActivityInfo = (H_RefundActivityInfo) getIntent().getSerializableExtra("RefundActivityInfo");
        // Only cat_id "961" shows the count with the 首 suffix; every other category shows it in
        // 小时. httpRefund later strips both suffixes.
        if (refundActivityInfo.cat_id.equals("961")) {
            tv_refund_num.setText(refundActivityInfo.goods_num + "首");
        } else {
            tv_refund_num.setText(refundActivityInfo.goods_num + "小时");
        }
        initReasonHttp();
        setListener();
    }

    private void initReasonHttp() { //获取退款原因
        HashMap<String, String> params = new HashMap<>();
        // Even with no parameters, the body still goes through HttpEncrypt to build the multipart
        // request.
        MultipartBody responseBody = HttpEncrypt.sendArgumentString(params, this);
        apiService.ReturnReason(responseBody).enqueue(new Callback<H_CancelReasonInfo>() {
            @Override
            public void onResponse(Call<H_CancelReasonInfo> call, Response<H_CancelReasonInfo> response) {
                if (response.isSuccessful()) {
                    // Integer.parseInt throws NumberFormatException if the status string is not
                    // numeric.
                    status = Integer.parseInt(response.body().status);
                    text = response.body().text;
                    // If this request fails, reason_result stays null and a tap on the reason row
                    // requests it again.
                    reason_result = response.body().result;
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_CancelReasonInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }

    private void httpRefund() { //退款
        // Strips the unit suffixes to get the bare number sent as refund_num. "个小时" must be
        // removed before "小时": otherwise "2.5个小时" would become "2.5个" instead of "2.5".
        String finishTime = tv_refund_num.getText().toString().replaceAll("个小时", "").replaceAll("小时", "").replaceAll("首", "");
        // reason is set only when the reason dialog is confirmed, so it stays null until the user
        // picks an item.
        if (reason == null || reason.equals("")) {
            H_ToastUtil.show("请填写退款原因");
            return;
        }
        // Sends the request only when showProgress() returns true. Both callbacks call
        // hideProgress() to close that progress state.
        if (showProgress()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", refundActivityInfo.order_id);
            params.put("reason", reason);
            params.put("order_reason", order_reason);
            params.put("user_id", user_id);
            params.put("refund_num", finishTime);
            MultipartBody responseBody = HttpEncrypt.sendArgumentString(params, this);
            apiService.getOrderRefund(responseBody).enqueue(new Callback<H_UseCouponInfo>() {
                @Override
                public void onResponse(Call<H_UseCouponInfo> call, Response<H_UseCouponInfo> response) {
                    if (response.isSuccessful()) {
                        status = response.body().status;
                        text = response.body().text;
                        H_ToastUtil.show(text + "");
                        // Status 1 and status 2 both refresh and close the screen. Any other
                        // status only shows the server text as a toast.
                        if (status == 1) {
                            setUpdate();
                        } else if (status == 2) {
                            setUpdate();
                        } else {

                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_UseCouponInfo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    private void setUpdate() { //刷新
        // Posts an H_Event carrying code 1048579 before finishing, so subscribers registered for
        // that code can react to the refund.
        H_EventBusUtil.sendEvent(new H_Event<>(1048579));
        finish();
    }

    private void setListener() { //点击注册
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: refund count, then reason label, then explanation.
                // Because order_reason starts as "", submitting is blocked until
                // H_Activity_OrderReason returns text. A null order_reason passes this check.
                if (tv_refund_num.getText().toString().equals("")) {
                    H_ToastUtil.show("请选择退款时长");
                } else if (tvReason.getText().toString().equals("")) {
                    H_ToastUtil.show("请输入退款原因");
                } else if (order_reason != null && order_reason.equals("")) {
                    H_ToastUtil.show("请输入说明理由");
                } else {
                    httpRefund();
                }
            }
        });
        ll_refund_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //退款原因
                // Opens the dialog from the cached list. If the fetch has not filled the list yet,
                // the tap starts the fetch again instead.
                if (reason_result != null) {
                    dialogChoice(reason_result, refundActivityInfo.order_id, user_id);
                } else {
                    initReasonHttp();
                }
            }
        });
        ll_refund_order_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //说明理由
                Intent intent = new Intent(H_Activity_Refund.this, H_Activity_OrderReason.class);
                // Passes the current explanation to the editor so it can start from the text
                // already entered.
                intent.putExtra("orderreason", order_reason);
                startActivityForResult(intent, ORDERREASON);
            }
        });
        ll_setting_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //退款所需时长
            }
        });
    }

    /**
     * Builds the picker data from the purchased amount. A null or "0" amount is refused before any
     * parsing.
     */
    private void showFinishServeData(String finishNum, String cat_id) { //可低至0.5小时 可退款时长
        if (finishNum == null || finishNum.equals("0")) {
            H_ToastUtil.show("服务数量异常");
            return;
        }
        if (cat_id.equals("961")) { //长歌
            List<String> listChangGeA = new ArrayList<>();

            // The cast truncates the amount, so "3.5" gives index 3 and the list ["1","2","3"]. An
            // amount below 1 gives an empty list.
            int index = (int) Double.parseDouble(finishNum);
            for (int i = 0; i < index + 1; i++) {
                if (i != 0) listChangGeA.add(i + "");
            }
            setFinishServePopChangGe(listChangGeA);
        } else {
            List<String> listA = new ArrayList<>();
            List<List<String>> list1 = new ArrayList<List<String>>();

            int index = (int) Double.parseDouble(finishNum);
            // One hour entry per whole hour from 0 up to the truncated amount. For "2.5" this
            // gives listA ["0","1","2"] and minute lists [["30"],["0","30"],["0","30"]]. For "2"
            // the last minute list is ["0"] instead.
            for (int i = 0; i < index + 1; i++) {
                listA.add(i + "");
                // Hour 0 offers only "30", so the smallest choice is half an hour, never zero.
                if (i == 0) {
                    List<String> listAA = new ArrayList<String>();
                    listAA.add("30");
                    list1.add(listAA);
                } else if (i == index) {
                    List<String> listAA = new ArrayList<String>();
                    // The half hour is offered on the top hour only when the fractional part is
                    // exactly 0.5.
                    if ((Double.parseDouble(finishNum) - index) == 0.5) {
                        listAA.add("0");
                        listAA.add("30");
                    } else {
                        listAA.add("0");
                    }
                    list1.add(listAA);
                } else {
                    List<String> listAA = new ArrayList<String>();
                    listAA.add("0");
                    listAA.add("30");
                    list1.add(listAA);
                }
            }
            setFinishServePop(listA, list1);
        }
    }

    /**
     * Single-wheel count picker with a custom layout. hour and minute track the selection, and
     * confirm writes the result into tv_refund_num.
     */
    private void setFinishServePopChangGe(final List<String> listChangGeA) {
        pvOptions = new OptionsPickerBuilder(H_Activity_Refund.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.h_finishserver_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_title = v.findViewById(R.id.tv_title);
                final TextView tv_context = v.findViewById(R.id.tv_context);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_finish.setText("确定");
                tv_title.setText("请选择退款时长");
                tv_context.setText("");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                        hour = String.valueOf(listChangGeA.size() - 1);
                        minute = "0";
                    }
                });
                //确定
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm writes the count with a ".0首" suffix. httpRefund strips that
                        // suffix back to a number before sending.
                        if (minute.equals("0")) {
                            if (hour.equals("0")) {
                                tv_refund_num.setText(hour + ".0首");
                            } else {
                                tv_refund_num.setText(hour + ".0首");
                            }
                        } else if (minute.equals("1")) {
                            tv_refund_num.setText(hour + ".0首");
                        }
                        pvOptions.dismiss();
                    }
                });
            }
        }).setSelectOptions(listChangGeA.size() - 1).setLabels("首", "", "").setContentTextSize(20).setDividerColor(getResources().getColor(R.color.scrollbar_color)).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                hour = listChangGeA.get(options1);
                minute = listChangGeA.get(option2);
            }
        }).build();

        pvOptions.setPicker(listChangGeA);
        pvOptions.show();
        // Set after show() so that confirming without moving the wheel uses the preselected last
        // entry.
        hour = listChangGeA.get(listChangGeA.size() - 1);
        minute = "0";
    }

    /**
     * Two-level hour and minute picker built from the lists that showFinishServeData makes.
     */
    private void setFinishServePop(final List<String> listA, final List<List<String>> list1) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
            }
        }).setLayoutRes(R.layout.h_finishserver_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_title = v.findViewById(R.id.tv_title);
                final TextView tv_context = v.findViewById(R.id.tv_context);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                tv_finish.setText("确定");
                tv_title.setText("请选择退款时长");
                tv_context.setText("");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                        hour = String.valueOf(listA.size() - 1);
                        minute = "0";
                    }
                });
                //确定
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // minute holds the wheel index, not the label. Under hour 0 the only entry
                        // at index 0 is "30", so "0","0" gives "0.5个小时". Under any other hour,
                        // index 0 is "0" and gives ".0", and index 1 is "30" and gives ".5".
                        if (minute.equals("0")) {
                            if (hour.equals("0")) {
                                tv_refund_num.setText(hour + ".5个小时");
                            } else {
                                tv_refund_num.setText(hour + ".0个小时");
                            }
                        } else if (minute.equals("1")) {
                            tv_refund_num.setText(hour + ".5个小时");
                        }
                        pvOptions.dismiss();
                    }
                });
            }
        }).setSelectOptions(listA.size() - 1).setLabels("小时", "分钟", "").setContentTextSize(20).setDividerColor(getResources().getColor(R.color.scrollbar_color)).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                // Because listA is "0".."n" in order, the index options1 is also the hour value.
                hour = String.valueOf(options1);
                minute = String.valueOf(option2);
            }
        }).build();

        pvOptions.setPicker(listA, list1);//二级选择器
        pvOptions.show();
        // Matches the preselected last hour with minute index 0. For "2.5" an immediate confirm
        // gives "2.0个小时".
        hour = String.valueOf(listA.size() - 1);
        minute = "0";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Only the "type" marker decides whether "cont" is accepted.
        if (requestCode == ORDERREASON) {
            if (data != null) {
                if (data.getStringExtra("type") != null) {
                    // Takes "cont" only when the result carries this type marker, and mirrors it
                    // in tvArgument.
                    if (data.getStringExtra("type").equals("X_Activity_OrderReason")) {
                        order_reason = data.getStringExtra("cont");
                        tvArgument.setText(order_reason);
                    }
                }
            }
        }
    }

    /**
     * Single-choice dialog over the reason labels. cancelCasePos follows the highlighted row, and
     * the confirm button copies that label into reason and tvReason.
     */
    private void dialogChoice(final List<String> list, String order_id, String user_id) { //退款原因
        final String[] array = list.toArray(new String[list.size()]);
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);//样式
        singleChoiceDialog.setTitle("退款原因");
        // Reset to 0 so it matches the item preselected by setSingleChoiceItems. Confirming
        // without tapping then picks the first reason.
        cancelCasePos = 0;
        singleChoiceDialog.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelCasePos = which;
            }
        });
        singleChoiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reason = list.get(cancelCasePos);
                dialog.dismiss();
                cancelCasePos = 0;
                tvReason.setText(reason);
            }
        });
        singleChoiceDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelCasePos = 0;
            }
        });
        AlertDialog dialog = singleChoiceDialog.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        // The dialog's buttons exist only after show(), so the styling has to come after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.purple));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.purple));
        Context dialogContext = dialog.getContext();
        // The title divider and title ids are looked up by name from the framework resources,
        // because they are not constants in the app's R class.
        int dividerId = dialogContext.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(Color.parseColor("#FFAA00"));
        int textViewId = dialogContext.getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv1 = (TextView) dialog.findViewById(textViewId);
        tv1.setTextColor(mContext.getResources().getColor(R.color.purple));
        tv1.setTextSize(16);
    }
}
