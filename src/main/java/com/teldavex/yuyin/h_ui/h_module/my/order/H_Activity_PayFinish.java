/*
 * Shows the payment-complete screen from two Intent extras: a "FromActivity" string and a
 * serialized H_PayFinishInfo. initData fills the paid amount, the struck-through original price
 * and the saving, and sets whether the contact button shows. It hides the button only when
 * FromActivity is exactly "FastOrderActivity"; it shows it when the extra is missing or holds any
 * other value. doClick reads payFinishInfo, which initData must have set, to open the order
 * details or a chat.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_PayFinishInfo;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

public class H_Activity_PayFinish extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_pay_finish_original_price)
    TextView tv_pay_finish_original_price;
    @BindView(R.id.tv_pay_finish_save)
    TextView tv_pay_finish_save;
    @BindView(R.id.tvOrderAmount) //订单总价格
    TextView tvOrderAmount;
    @BindView(R.id.youhuiTuBiao)
    TextView youhuiTuBiao;
    @BindView(R.id.tv_pay_finish_connect_god)
    TextView tv_pay_finish_connect_god;
    private H_PayFinishInfo payFinishInfo;

    @Override
    protected void initData() {
        tvTitle.setText("付款成功");
        application = (MyApplication) getApplication();
        String activity = getIntent().getStringExtra("FromActivity");
        if (activity != null) {
            // Passing true hides the contact button, so the button is gone only when the caller is
            // "FastOrderActivity".
            setContextVisiable(activity.equals("FastOrderActivity"));
        } else {
            tv_pay_finish_connect_god.setVisibility(View.VISIBLE);
        }

        // If the extra is missing, the screen closes with a toast before any field of the info is
        // read.
        payFinishInfo = (H_PayFinishInfo) getIntent().getSerializableExtra("PayFinishInfo");
        if (payFinishInfo == null) {
            H_ToastUtil.show("数据异常，请重新打开此界面");
            finish();
            return;
        }
        tvOrderAmount.setText(payFinishInfo.order_amount + "钻石");


        //设置原价并加删除线
        tv_pay_finish_original_price.setText("原价：" + payFinishInfo.total_amount + "钻石");
        // OR-ing into the existing flags adds strike-through and keeps the paint's other flags,
        // such as anti-aliasing.
        tv_pay_finish_original_price.getPaint().setFlags(tv_pay_finish_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置减免金额
        tv_pay_finish_save.setText(payFinishInfo.save);

        //没有优惠时隐藏原价和减免金额
        if (payFinishInfo.save.equals("0.0")) {
            // Only the exact string "0.0" counts as no discount here; it blanks both price texts
            // and hides the discount badge.
            tv_pay_finish_original_price.setText("");
            youhuiTuBiao.setVisibility(View.GONE);
            tv_pay_finish_save.setText("");
        }

    }

    /**
     * isHidden true sets GONE and false sets VISIBLE, the reverse of what "visible" in the name
     * suggests.
     */
    private void setContextVisiable(boolean isHidden) {
        if (isHidden) {
            tv_pay_finish_connect_god.setVisibility(View.GONE);
        } else {
            tv_pay_finish_connect_god.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches by view id; the check and contact branches read payFinishInfo.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_pay_finish_check:
                // Opens the purchase details screen and passes the order id under the "order_id"
                // key.
                startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class).putExtra("order_id", payFinishInfo.order_id));
                break;
            case R.id.tv_pay_finish_connect_god:
                // Opens a chat with the counterpart's perfect_number, with "0" as the third
                // argument.
                IntoChatTools.goChat(mContext, payFinishInfo.perfect_number, "0");
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_pay_finish;
    }
}
