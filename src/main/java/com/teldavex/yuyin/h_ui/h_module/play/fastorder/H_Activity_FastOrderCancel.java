/*
 * Runs the cancel screen for a quick order. On start it reads the order id from the intent,
 * requests the cancellation reasons and shows them in a one-column list, then wires the submit
 * button and the text counter. Picking a reason stores its id in reason_id. The submit handler
 * checks that id and the note text before sending fast_id, the stored user id, reason_id and the
 * note. A successful cancel calls application.closeTimeQuick(), posts an event and closes the
 * screen. The item click listener is attached only after the reason request succeeds, because it
 * needs the adapter that request creates.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_FastOrderCancelOrderInfo;
import com.teldavex.yuyin.h_entity.H_FastOrderCancelReasonInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_FastOrderCancelReasonAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_FastOrderCancel extends BaseActivity {
    @BindView(R.id.tv_title_title)
    TextView tv_title_title;
    @BindView(R.id.rl_Title_Cancel)
    RelativeLayout rl_Title_Cancel;
    @BindView(R.id.bt_fastCancelReason)
    Button bt_fastCancelReason;
    @BindView(R.id.et_fastCancelReason)
    EditText et_fastCancelReason;
    @BindView(R.id.tv_fastCancelReason_textNum)
    TextView tv_fastCancelReason_textNum;
    @BindView(R.id.plmrv_fastCancelReason)
    RecyclerView plmrv_cancel_reason;

    private H_FastOrderCancelReasonAdapter fastOrderCancelReasonAdapter;
    /**
     * Starts empty and is filled once by cancelReasonHttp, then passed to the adapter constructor.
     */
    private List<H_FastOrderCancelReasonInfo.Result> results = new ArrayList<>();
    private String fast_id;
    /**
     * Stays null until a reason is tapped, and becomes an empty string when a reason is unchecked.
     * The submit check treats both values as no reason chosen.
     */
    private String reason_id;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_cancel_reason;
    }

    /**
     * 单击
     */
    public void doClick(View view) {
        // Only the back control is handled here; any other view id has no effect.
        switch (view.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // If the intent has no "fast_id" extra, this stays null and is put into the cancel request
        // map as null.
        fast_id = getIntent().getStringExtra("fast_id");
//        取消订单理由数据请求
        cancelReasonHttp();
        // The reason request above is queued, not awaited, so these listeners are ready before any
        // reasons arrive. Pressing submit early leaves reason_id null and shows the
        // choose-a-reason toast.
        setListener();
        intView();
    }

    private void intView() {
        rl_Title_Cancel.setVisibility(View.GONE);
        tv_title_title.setText("取消订单");
    }

    private void setListener() {
        //        提交
        bt_fastCancelReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is checked first: an empty note shows the feelings prompt even when a
                // reason is picked, and only a non-empty note leads to the reason_id check.
                if (et_fastCancelReason != null && !et_fastCancelReason.getText().toString().equals("")) {
                    if (reason_id != null && !reason_id.equals("")) {
//                取消订单请求
                        FastorderCancelOrderHttp();
                    } else {
                        H_ToastUtil.show("请先选择取消订单的理由");
                    }
                } else {
                    H_ToastUtil.show("说说你的感受吧");
                }
            }
        });

//        监听输入状态
        et_fastCancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 50, so 12 characters displays "12/50". The 50 is
                // only displayed here and not enforced by this code.
                tv_fastCancelReason_textNum.setText(et_fastCancelReason.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void FastorderCancelOrderHttp() {
        // Nothing is sent, and no message is shown, unless showProgress() returns true.
        if (showProgress()) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("fast_id", fast_id);
            // The user id is read from the "sp_userinfo" preferences under the key "user_id".
            requestMap.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            requestMap.put("reason_id", reason_id);
            requestMap.put("action_note", et_fastCancelReason.getText().toString());
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(requestMap, this);
            Call<H_FastOrderCancelOrderInfo> call = apiService.getFastOrderCancelOrder(requestBody);
            call.enqueue(new Callback<H_FastOrderCancelOrderInfo>() {
                @Override
                public void onResponse(Call<H_FastOrderCancelOrderInfo> call, Response<H_FastOrderCancelOrderInfo> response) {
                    if (response.isSuccessful()) {
                        // A status of "1" means the cancel succeeded; any other status shows the
                        // server's text and keeps the screen open.
                        if (response.body().status.equals("1")) {
//                            通知快捷语音页面刷新
                            application.closeTimeQuick();
                            H_EventBusUtil.sendEvent(new H_Event<>(1048597));
                            finish();
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    //                关闭网络请求读取loading
                    call.cancel();
                    // The loading indicator is hidden on every response, whether successful or
                    // not.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_FastOrderCancelOrderInfo> call, Throwable t) {
                    //                关闭网络请求读取loading
                    call.cancel();
                    // A network failure only hides the loading indicator and shows no toast.
                    hideProgress();
                }
            });
        }
    }

    /**
     * 取消订单理由数据请求
     */
    private void cancelReasonHttp() {
        if (showProgress()) {
            HashMap<String, String> requestMap = new HashMap<>();
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(requestMap, this);
            Call<H_FastOrderCancelReasonInfo> call = apiService.getFastOrderCancelReason(requestBody);
            call.enqueue(new Callback<H_FastOrderCancelReasonInfo>() {
                @Override
                public void onResponse(Call<H_FastOrderCancelReasonInfo> call, Response<H_FastOrderCancelReasonInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().status.equals("1")) {
                            // Appends to the list, which is empty here because this request runs
                            // once from initData.
                            results.addAll(response.body().result);
                            fastOrderCancelReasonAdapter = new H_FastOrderCancelReasonAdapter(H_Activity_FastOrderCancel.this, results);
//                    取消理由列表适配
                            plmrv_cancel_reason.setLayoutManager(new GridLayoutManager(H_Activity_FastOrderCancel.this, 1));
                            plmrv_cancel_reason.setNestedScrollingEnabled(false);
                            plmrv_cancel_reason.setAdapter(fastOrderCancelReasonAdapter);

//                        初始化点击监听
                            initListner();
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    //                关闭网络请求读取loading
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_FastOrderCancelReasonInfo> call, Throwable t) {
                    //                关闭网络请求读取loading
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * 初始化点击监听
     */
    private void initListner() {
//        取消订单理由数据选择监听
        fastOrderCancelReasonAdapter.setOnItemClickListener(new H_FastOrderCancelReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String reasonId, int position, Boolean isChecked) {
//                提交样式初始化
                initCheckStyle(position);
                // The reason id comes from the adapter's callback. Unchecking clears reason_id to
                // "", so a later submit asks for a reason again.
                if (isChecked) {
                    reason_id = reasonId;
                } else {
                    reason_id = "";
                }
            }
        });
    }

    /**
     * 提交样式初始化
     */
    private void initCheckStyle(int checkPosition) {
        for (int i = 0; i < results.size(); i++) {
            if (i == checkPosition) {
                results.get(i);
            }
        }
    }
}
