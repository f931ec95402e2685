/*
 * Shows the user's charm value with links to the exchange, withdrawal and detail screens. initData
 * asks the server once through getCharmNumList and writes the reply's my_charm into
 * charm_value_tv. Later, an event with code 1048644 rewrites that text from the "wages_money"
 * value saved in shared preferences. Both paths check the TextView for null because the fields are
 * nulled when the bindings are cleared.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.MyCharm;
import com.teldavex.yuyin.h_entity.RequestBase;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCharmActivity extends BaseActivity {
    @BindView(R.id.charm_value_tv)
    TextView charm_value_tv;
    @BindView(R.id.conversion_cl)
    ConstraintLayout conversion_cl;
    @BindView(R.id.withdraw_cl)
    ConstraintLayout withdraw_cl;
    @BindView(R.id.tvMX)
    TextView tvMx;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_charm;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event code) {
        if (code.getCode() == 1048644) {
            String mCharmVlaue = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "wages_money");
            if (charm_value_tv != null) {
                charm_value_tv.setText(mCharmVlaue);
            }

        }
    }

    @Override
    protected void initData() {
        requestCharmList();
        setListener();
    }

    private void setListener() {
        conversion_cl.setOnClickListener(v -> {
            startActivity(new Intent(this, H_Activity_Income_Exchange_Zuanshi.class));
        });
        withdraw_cl.setOnClickListener(v -> {
            startActivity(new Intent(mContext, H_Activity_WithDrawal.class));
        });
        tvMx.setOnClickListener(v -> {
            // The detail screen receives type "Income" as its extra.
            startActivity(new Intent(mContext, H_Activity_Detail.class).putExtra("type", "Income"));
        });
        rlBack.setOnClickListener(v -> finish());
    }

    /**
     * 获取当前魅力值
     */
    private void requestCharmList() {
        // The request is sent only when showProgress() returns true, and both callbacks call
        // hideProgress().
        if (showProgress()) {
            //request params
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            //enqueue
            apiService.getCharmNumList(body).enqueue(new Callback<RequestBase<MyCharm>>() {
                @Override
                public void onResponse(Call<RequestBase<MyCharm>> call, Response<RequestBase<MyCharm>> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        // A 2xx reply with no body or result leaves the text unchanged and shows
                        // no toast.
                        if (response.body() != null && response.body().getResult()!=null && charm_value_tv!=null) {
                            charm_value_tv.setText(response.body().getResult().getMy_charm());
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<RequestBase<MyCharm>> call, Throwable t) {
                    // A failure only closes the progress; no message is shown.
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }
}
