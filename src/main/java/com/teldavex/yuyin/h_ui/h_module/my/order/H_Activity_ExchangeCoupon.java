/*
 * Lets the user type a coupon activation code and redeem it. onClick handles the back row and the
 * exchange button. When the field is not empty it calls http, which sends user_id, code and
 * channel_id through HttpEncrypt to ExchangeCoupon. On a successful HTTP response the server's
 * text is shown as a toast. On status 1 the screen also posts event 1048615, which makes the
 * coupon list reload, and then closes.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_UseCouponInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ExchangeCoupon extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_exchange)
    EditText et_exchange;
    private String user_id;
    private String channel_id;

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_exchange_coupon;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_exchangeCoupons_back:
                finish();
                break;
            case R.id.rl_exchangeCoupons_exchange:
                // length() counts characters, so a field holding only spaces passes this check and
                // is sent as the code.
                if (et_exchange.length() == 0) {
                    H_ToastUtil.show("请输入优惠券激活码！");
                } else {
                    http();
                }
                break;
            default:
                break;
        }
    }

    public void http() {
        //获取用户数据
        user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        channel_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "channel_id");
        // A stored empty channel id is sent as "0" instead of an empty field.
        if (channel_id.equals("")) {
            channel_id = "0";
        }
        if (et_exchange.getText().toString() != "") {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("code", et_exchange.getText().toString());
            map.put("channel_id", channel_id);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.ExchangeCoupon(body).enqueue(new Callback<H_UseCouponInfo>() {
                @Override
                public void onResponse(Call<H_UseCouponInfo> call, Response<H_UseCouponInfo> response) {
                    if (response.isSuccessful()) {
                        H_ToastUtil.show(response.body().text);
                        // Only status 1 counts as redeemed. Any other status leaves the screen
                        // open with the server's text shown, so the code can be corrected.
                        if (response.body().status == 1) {
                            H_EventBusUtil.sendEvent(new H_Event(1048615));
                            finish();
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_UseCouponInfo> call, Throwable e) {
                    // A network failure shows the same generic message as an unsuccessful HTTP
                    // response.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("请输入优惠券激活码");
        }
    }
}
