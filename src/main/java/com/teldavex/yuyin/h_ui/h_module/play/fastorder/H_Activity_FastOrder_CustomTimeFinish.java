/*
 * Lets the user cancel a quick order. initData reads fastId from the Intent, and a tap on bt makes
 * doClick call sendHttp, which posts the cancel request and closes the page when the server
 * returns status "1". The request carries fast_id, user_id from shared preferences and a fixed
 * manual-cancel reason.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_FastOrderCancelOrderInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义时间取消页面
 */
public class H_Activity_FastOrder_CustomTimeFinish extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fast_order_custom_time_finish;
    }

    /**
     * Set once in initData from the "fastId" extra; sendHttp refuses to send when it is null or
     * empty.
     */
    private String fastId;

    @Override
    protected void initData() {
        tvTitle.setText("挑选大神");
        fastId = getIntent().getStringExtra("fastId");
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.bt:
                sendHttp();
                break;
        }
    }

    private void sendHttp() {
        // A missing or empty fastId stops here with a toast, before the progress is shown or any
        // request is built.
        if (fastId == null || fastId.equals("")) {
            H_ToastUtil.show("数据异常");
            return;
        }

        // When showProgress returns false, no cancel request is sent.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fast_id", fastId);
            map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            map.put("reason_id", "1");//1手动取消
            map.put("action_note", "手动取消");//1手动取消

            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getFastOrderCancelOrder(body).enqueue(new Callback<H_FastOrderCancelOrderInfo>() {
                @Override
                public void onResponse(Call<H_FastOrderCancelOrderInfo> call, Response<H_FastOrderCancelOrderInfo> response) {
                    if (response.isSuccessful()) {
                        // The page closes only on status "1"; any other status shows the server's
                        // text and keeps the page open, so the button can be pressed again.
                        if (response.body().status.equals("1")) {
                            finish();
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_FastOrderCancelOrderInfo> call, Throwable e) {
                    // A network failure shows the same message as an unsuccessful HTTP status and
                    // leaves the page open.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }
}
