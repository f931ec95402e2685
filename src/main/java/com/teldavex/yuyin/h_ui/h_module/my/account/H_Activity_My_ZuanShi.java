/*
 * Diamond top-up screen: on start it posts the stored user_id to fetch the balance, the amount
 * options and the payment methods, then fills an amount grid and a method list from that one
 * response. Tapping an amount copies it into the editable amount field and the pay button label
 * and records its large-amount flag; tapping a method sets payType. The pay button routes by
 * payType: "cod" posts a balance conversion, and any other code posts a recharge order whose
 * response picks the payment channel by the pay_code the server returns. The fields result,
 * payType and is_large only reflect the server data after the list request succeeds.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chinapnr.android.adapay.AdaPay;
import com.chinapnr.android.adapay.PayCallback;
import com.chinapnr.android.adapay.bean.PayResult;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_GIORechargeModle;
import com.teldavex.yuyin.h_entity.H_InviteUsersInfo;
import com.teldavex.yuyin.h_entity.H_Monelist;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.pay.H_PayTools;
import com.teldavex.yuyin.h_tools.my.inputkey.H_PopEnterPassword;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_pay;
import com.teldavex.yuyin.h_ui.h_adapter.H_ZuanShiAdapter;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.zfbapi.ZFBPay;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 钻石充值页面
 */
public class H_Activity_My_ZuanShi extends BaseActivity {

    /**
     * The views below are filled in by H_Activity_My_ZuanShi_ViewBinding from the layout ids and
     * set back to null on unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.llCont)
    LinearLayout llCont;
    @BindView(R.id.tv_myYue)
    TextView tv_myYue;
    @BindView(R.id.btPay)
    Button btPay;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.mRvPlay)
    RecyclerView mRvPlay;
    /**
     * Stays null until the list request returns status "1"; setAdapter and setpayAdapter
     * dereference it, so they must only run after it is assigned.
     */
    private H_Monelist.ResultBean result;
    /**
     * payType starts as "alipay" and is replaced by the first entry of a non-empty pay list;
     * zuanshi is the balance as text; is_large is the flag of the selected amount, checked when
     * the server answers status "5"; gio_type is the entry source after normalising in initData.
     */
    private String payType = "alipay", zuanshi = "", gio_type, is_large = "";


    @Override
    protected void receiveEvent(H_Event msg) {
        // The same event code is broadcast after a successful balance conversion and after a
        // successful AdaPay payment, so every registered instance of this screen closes once a
        // top-up completes.
        if (msg.getCode() == 1048614) {
            finish();
        }
    }

    /**
     * 返回页面布局
     */
    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_zuanshi;
    }

    /**
     * 返回EventBus注册状态, 如果注册则进行事件接收必须重写
     * {@link BaseActivity#receiveEvent(H_Event)}
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and null + "" becomes the text
        // "null", which is not one of the two kept labels and so is replaced with "其他" below.
        gio_type = getIntent().getStringExtra("gio_type") + "";
        if (gio_type.equals("我的页面主动") || gio_type.equals("礼物页面驱动")) {
        } else {
            gio_type = "其他";
        }
        setView();
        sendHttp();
    }

    private void setView() {
        rlBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的钱包");
    }

    /**
     * Loads balance, amount options and pay methods for the stored user; status "1" reveals llCont
     * and builds both lists, any other status toasts the server text. A network failure only
     * cancels the call, with no toast.
     */
    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));

        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getMonelist(body).enqueue(new Callback<H_Monelist>() {
            @Override
            public void onResponse(Call<H_Monelist> call, Response<H_Monelist> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        llCont.setVisibility(View.VISIBLE);
                        // zuanshi must be set before setAdapter runs, because setAdapter writes it
                        // into the balance view.
                        zuanshi = response.body().getResult().getMy_diamond() + "";
                        result = response.body().getResult();
                        setAdapter();
                        setpayAdapter();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_Monelist> call, Throwable t) {
                call.cancel();
            }
        });

    }

    private void setpayAdapter() {
        List<H_Monelist.ResultBean.PayListBean> pay_list = result.getPay_list();
        // Preselects the first method both in the model and in payType, so the highlighted row and
        // the code sent with the order agree before any tap; with a null or empty list payType
        // keeps its default.
        if (pay_list != null && pay_list.size() > 0) {
            pay_list.get(0).setIsClick(true);
            payType = pay_list.get(0).getPay_code();
        }
        mRvPlay.setLayoutManager(new LinearLayoutManager(mContext));
        H_Adapter_pay adapter = new H_Adapter_pay(mContext, pay_list);
        mRvPlay.setAdapter(adapter);
        // Single-choice selection: every row is cleared, the tapped row is marked, payType takes
        // its pay code, and the whole list is redrawn so the old highlight disappears.
        adapter.setmOnItemClickListerer((view, position) -> {
            // 先取消全部选中，再选中点击项
            for (int i = 0; i < pay_list.size(); i++) {
                pay_list.get(i).setIsClick(false);
            }
            result.getPay_list().get(position).setIsClick(true);
            payType = pay_list.get(position).getPay_code();
            adapter.notifyDataSetChanged();
        });
    }


    /**
     * Shows the balance, then lays out the amount options in a two-column grid with nested
     * scrolling turned off. The first option is preselected exactly as a tap would do it.
     */
    private void setAdapter() {
        tv_myYue.setText(zuanshi + "");
        H_ZuanShiAdapter adapter = new H_ZuanShiAdapter(mContext, result.getList());
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_ZuanShiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The amount field stays editable, so the user can overwrite the number after
                    // a tap while is_large keeps the tapped option's flag.
                    et_num.setText(result.getList().get(position).getAmount() + "");
                    btPay.setText("支付" + result.getList().get(position).getAmount() + "元");
                    is_large = result.getList().get(position).getIs_large() + "";
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        // With a null or empty option list the first call throws, so the field, the button label
        // and is_large all stay as they were.
        try {
            et_num.setText(result.getList().get(0).getAmount() + "");
            btPay.setText("支付" + result.getList().get(0).getAmount() + "元");
            is_large = result.getList().get(0).getIs_large() + "";
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    public void doClick(View view) {
        // Handles the back button, the pay button and the tvMX detail link; any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.rlBack:
                finish();
                break;

            case R.id.btPay://确认支付
                // Payment is refused while teenager mode is on, before the amount is even read.
                if (H_Check.isTeenagerMode(mContext)) {
                    H_ToastUtil.show("当前无法进行支付，请关闭青少年模式");
                    return;
                }
                String s = et_num.getText().toString();
                if (s != null && !s.equals("")) {
                    // The text is parsed and turned back into a string, so an input of "30" is
                    // sent as "30.0".
                    double price = Double.parseDouble(s);
                    // The "cod" method converts balance directly and passes an empty password
                    // argument; every other code goes through a recharge order.
                    if (payType.equals("cod")) {//余额支付
                        H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "ispay");
                        BalanceDiamondRecharge(price + "", "");
                    } else {
                        rechargeZFBorWX(price + "");
                    }
                } else {
                    H_ToastUtil.show("请输入你要充值的数量");
                }
                break;
            case R.id.tvMX:
                // The detail screen is told which ledger to show through the "type" extra.
                startActivity(new Intent(mContext, H_Activity_Detail.class).putExtra("type", "ZuanShi"));
                break;

        }
    }

    /**
     * 实名认证
     */
    private void showAuthDialog() {
        new H_MyDialog(mContext, null, "金额较大，为保障资金安全\n请先进行实名认证", "取消", "去认证", new H_MyDialogListener() {
            @Override
            public void onClick(int code) {
                // Only listener code 1 starts the verification request; any other code does
                // nothing here.
                if (code == 1) {
                    H_IdentificationTools.sendSMHttp(H_Activity_My_ZuanShi.this, null);
                }
            }
        });
    }

    /**
     * 输入密码弹窗
     */
    private void setInputKeyPopwindo(String s) {
        H_PopEnterPassword popEnterPassword = new H_PopEnterPassword(this, s, "余额支付");
        popEnterPassword.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //输入支付密码成功结果
        popEnterPassword.setOnInputFinishClickListerer(new H_PopEnterPassword.OnInputFinishClickListener() {
            @Override
            public void onItemClick(String pwd) {//余额支付
                double v = Double.parseDouble(s) * 10;
                BalanceDiamondRecharge(v + "", pwd);
            }
        });
    }

    /**
     * 余额支付
     */
    private void BalanceDiamondRecharge(String amount, String pwd) {
        if (!showProgress())
            return;
        // Only user_id and amount are posted; amount is the string built in doClick, for example
        // "30.0".
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("amount", amount);

        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getBalanceDiamond(body).enqueue(new Callback<H_InviteUsersInfo>() {
            @Override
            public void onResponse(Call<H_InviteUsersInfo> call, Response<H_InviteUsersInfo> response) {
                // The progress indicator is hidden first, so it is dismissed on every branch below
                // as well as in onFailure.
                hideProgress();
                if (response.isSuccessful()) {
                    // Success toasts the server text, broadcasts the event code receiveEvent
                    // finishes on, and then finishes this screen directly too.
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                        H_EventBusUtil.sendEvent(new H_Event(1048614));
                        finish();
                    } else if (response.body().status.equals("5") && is_large.equals("1")) {
                        showAuthDialog();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_InviteUsersInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }


    /**
     * 按所选支付方式充值
     */
    private void rechargeZFBorWX(final String amount) {
        if (!H_Check.isNetworkConnected(mContext)) {
            H_ToastUtil.show("请检查网络");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // Unlike the balance request, the amount travels under the key "account", together with
        // the selected pay_code and a fixed type of "2".
        map.put("account", amount);
        map.put("pay_code", payType);
        map.put("type", "2");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.recharge(body).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        try {
                            // The order is recorded on the application before payment starts;
                            // (int) Double.parseDouble("30.0") gives 30, and a parse failure is
                            // caught so it cannot stop the dispatch below.
                            storeGIO((int) Double.parseDouble(amount), "钻石充值", response.body().result.pay_code);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Dispatch uses the pay_code returned by the server, not the local
                        // payType. Every branch first stores the recharge marker under
                        // sp_pay_style; a code matching none of the six branches starts no
                        // payment.
                        if (response.body().result.pay_code.equals("weixin")) {//微信支付
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            H_PayTools.payWX(response.body().result.created, response.body().result.prepay_id, mContext);
                        } else if (response.body().result.pay_code.equals("alipay")) {//支付宝支付
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            postHttpZFB(response.body().result.account, response.body().result.order_sn);
                        } else if (response.body().result.pay_code.equals("adaweixin")) {//Ada 微信支付
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            H_PayTools.payWXSmall(response.body().result.adaweixin.appId, response.body().result.adaweixin.userName, response.body().result.adaweixin.path, mContext);
                        } else if (response.body().result.pay_code.equals("adaalipay")) {//Ada 支付宝支付
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            adaPay(response.body().result.adaalipay);
                        } else if (response.body().result.pay_code.equals("yopweixin")) {//微信小程序支付
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            H_PayTools.payWXSmall(response.body().result.yopweixin.appId, response.body().result.yopweixin.userName, response.body().result.yopweixin.path, mContext);
                        } else if (response.body().result.pay_code.equals("yopalipay")) {//支付宝小程序支付
                            H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                            ZFBPay.payZFBSmall(mContext, "alipays://platformapi/startapp?" + response.body().result.yopalipay.path);
                        }
                    } else if (response.body().status.equals("5") && is_large.equals("1")) {
                        showAuthDialog();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                // Unlike the list request, a failed recharge request is reported to the user.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }

    /**
     * gio_type here is the normalised value from initData, so it is either one of the two known
     * labels or "其他".
     */
    private void storeGIO(final int num, final String type, final String pay_code) {
        H_GIORechargeModle modle = new H_GIORechargeModle();
        modle.num = num;
        modle.type = type;
        modle.pay_code = pay_code;
        modle.userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        modle.gio_type = gio_type;
        application.setRechargeModle(modle);
    }


    /**
     * Ada 支付逻辑
     */
    public void adaPay(String orderInfo) {

        AdaPay.doPay(this, orderInfo, new PayCallback() {
            @Override
            public void onPayment(PayResult result) {
                // Only result code "0000" counts as success: the application's pay model is
                // cleared, sp_pay_style switches from the recharge marker to the pay marker, and
                // the broadcast event closes this screen through receiveEvent. Any other code only
                // shows a failure toast.
                if (result.getResultCode().equals("0000")) {
                    H_ToastUtil.show("支付成功");
                    application.setGIOPayModle(null);

                    H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_pay");//注意支付状态


                    H_EventBusUtil.sendEvent(new H_Event(1048614));
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * 获取支付宝配置后发起支付
     */
    private void postHttpZFB(final String order_amount, final String out_trade_no) {

        // The config request posts an empty parameter map; the merchant settings come back in the
        // response and are combined with the amount and order number taken from the recharge
        // response.
        HashMap<String, String> map = new HashMap<>();

        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getAlipayConfig(body).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                // A null body, a status other than "1" or a network failure all end silently, with
                // no payment started and no message shown.
                if (response.body() != null) {
                    if (response.body().status.equals("1")) {
                        ZFBPay.payZFB(mContext, response.body().result.notify_url, response.body().result.merchant_private_key, response.body().result.app_id,
                                response.body().result.system_time, order_amount, out_trade_no, "在线充值");
                    }
                }
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
