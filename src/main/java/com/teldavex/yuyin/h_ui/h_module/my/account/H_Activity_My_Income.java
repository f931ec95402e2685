/*
 * Shows the user's wages amount from local preferences rather than from a request, with a details
 * link in the header. The wallet screen writes that value after each successful wallet load.
 * setView reads it on start and again when event code 1048644 arrives. Clicks lead to the
 * withdrawal, exchange and detail screens.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

/**
 * 收入
 */
public class H_Activity_My_Income extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    @BindView(R.id.tv_shouru)
    TextView tv_shouru;

    /**
     * Holds the last intent built for the exchange screen.
     */
    private Intent intent;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_income;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048644:
                // Reads the cache as it stands when the event arrives; the wallet screen reloads
                // on this same code only after 500 ms.
                setView();
                break;
        }
    }

    @Override
    protected void initData() {

        setView();
    }

    private void setView() {
        rlBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的魅力值");

        llCommit.setVisibility(View.VISIBLE);
        tvCommit.setText("明细 ");

        // The wallet screen stores "0" here when its amount was null; the empty-string
        // concatenation keeps the argument a String.
        tv_shouru.setText(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "wages_money") + "");
    }

    /**
     * Dispatches on the clicked view's id and ignores ids not listed.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.tv_tixian:
                startActivity(new Intent(mContext,H_Activity_WithDrawal.class));
                break;
            case R.id.tv_zuanshi:
                intent = new Intent(this, H_Activity_Income_Exchange_Zuanshi.class);
                startActivity(intent);
                break;

            case R.id.llCommit:
                // The detail screen is opened with the "type" extra set to "Income".
                startActivity(new Intent(mContext, H_Activity_Detail.class).putExtra("type", "Income"));
                break;
        }
    }
}
