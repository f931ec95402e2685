/*
 * Shows the user's wallet: diamond balance, wages amount, coupon count and gold, all from one
 * wallet request. initData sets the title, configures pull-to-refresh and sends the request, which
 * runs again on pull-down and on two event-bus codes. A successful response stores the result bean
 * and fills the views through setView, which also caches the wages amount in preferences for the
 * income screen. Clicks on the rows open other screens, and the gold row uses a URL from the last
 * stored result.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_WalletInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的钱包
 */
public class H_Activity_MyWallet extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_myYue)
    TextView tv_myYue;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.rl_play)
    RelativeLayout rl_play;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Last successful wallet result. It is null until the first response with status "1" arrives
     * and is replaced on each later one.
     */
    private H_WalletInfo.ResultBean resultBean;
    /**
     * Reused by doClick for each navigation, so it holds only the most recently built intent.
     */
    private Intent intent;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_wallet;

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Code 1048615 reloads at once, and code 1048644 reloads after 500 ms through a Handler on
        // the current thread's looper. Other codes are ignored.
        switch (event.getCode()) {
            case 1048615:
                sendHttp();
                break;
            case 1048644:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp();
                    }
                }, 500);
                break;
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText("我的钱包");
        setListener();

        sendHttp();
    }

    private void setListener() {
        // Refresh is on and load-more is off, so only a pull-down triggers a reload.
        refresh.setEnableScrollContentWhenRefreshed(false);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            sendHttp();
            // The spinner closes after 1200 ms whatever the request's outcome; it does not wait
            // for onResponse.
            refreshLayout.finishRefresh(1200);
        });
    }

    private void sendHttp() {

        // The user id comes from the "sp_userinfo" preferences and is the request's only
        // parameter. HttpEncrypt packs it into a multipart body.
        String uid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        Map<String, String> param = new HashMap<>();
        param.put("user_id", uid);

        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(param, mContext);
        apiService.getMyWallet(multipartBody).enqueue(new Callback<H_WalletInfo>() {
            @Override
            public void onResponse(Call<H_WalletInfo> call, Response<H_WalletInfo> response) {
                // Data is shown only when the HTTP call succeeds and the body's status is the
                // string "1", and only then is the content layout made visible. Any other status
                // shows the server's text as a toast, and a failed HTTP code shows a generic
                // message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        llContent.setVisibility(View.VISIBLE);
                        resultBean = response.body().getResult();
                        setView();
                        refresh.finishLoadMore(true);
                    } else {
                        H_ToastUtil.show(response.body().getText());
                        refresh.finishLoadMore(false);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    refresh.finishLoadMore(false);
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_WalletInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                refresh.finishLoadMore(false);
            }
        });
    }

    private void setView() {
        H_Check.isNewPay(mContext);

        // Values are shown as returned, with a unit suffix on the coupon and gold counts; for
        // example, a coupon count of 3 shows as "3张可用".
        tv_myYue.setText(resultBean.getDiamond_money());
        // A null wages amount shows as "0" without the 元 suffix. The same value is cached as
        // "wages_money" for H_Activity_My_Income, and a null amount is stored as "0".
        tv_yue.setText(resultBean.getWages_money() == null ? "0" : resultBean.getWages_money() + "元");
        //缓存魅力余额数值
        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "wages_money", resultBean.getWages_money() == null ? "0" : "" + resultBean.getWages_money());
        tv_coupon.setText(resultBean.getCoupon_count() + "张可用");
        tv_gold.setText(resultBean.getGold() + "金币");
    }

    /**
     * Dispatches on the clicked view's id and ignores ids not listed. The recharge row passes a
     * "gio_type" extra and the coupon row a "form" extra to their screens.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvRecharge:
                intent = new Intent(this, H_Activity_My_ZuanShi.class);
                intent.putExtra("gio_type", "我的页面主动");
                startActivity(intent);
                break;
            case R.id.rl_play:
                intent = new Intent(this, MyCharmActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_coupon:
                startActivity(new Intent(mContext, H_Activity_Coupon.class).putExtra("form","myCoupon"));
                break;
            case R.id.rl_gold:
                // Opens the gold page with the URL from the most recent successful result.
                H_SetEncrypt.setH5Page(mContext, resultBean.getGold_url() + "", "0");
                break;
        }
    }
}
