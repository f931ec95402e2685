/*
 * Shows the user's balance, a grid of recharge amounts and a list of pay methods, then places a
 * recharge order and hands it to the pay channel the server names. initData fetches both lists
 * through sendHttp, and the two adapters update the shared fields is_large and payType and the pay
 * button's text as the user picks. Tapping the button parses the amount back out of that text and
 * sends it with payType to rechargeZFBorWX, which records an analytics model via storeGIO and then
 * branches on the returned pay_code. A successful AdaPay result posts event 1048614, which
 * receiveEvent answers by finishing the activity.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.teldavex.yuyin.h_entity.H_Monelist;
import com.teldavex.yuyin.h_entity.H_MoneyList;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.pay.H_PayTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_pay;
import com.teldavex.yuyin.h_ui.h_adapter.H_MaioBiAdapter;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.zfbapi.ZFBPay;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_My_Miaobi extends BaseActivity {
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.llCont)
    LinearLayout llCont;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tv_myYue)
    TextView tv_myYue;
    @BindView(R.id.btPay)
    Button btPay;
    @BindView(R.id.mRvPlay)
    RecyclerView mRvPlay;

    /**
     * Recharge amount options from the last getMoneyList reply; index 0 sets the initial button
     * text and is_large.
     */
    private List<H_MoneyList.ResultBean.ListBean> list;
    /**
     * Pay methods from the same reply; their isClick flags hold the one-selected state the adapter
     * renders.
     */
    private List<H_Monelist.ResultBean.PayListBean> pay_list;
    /**
     * pay_code sent with a recharge; it stays "alipay" unless setpayAdapter finds at least one pay
     * method, after which it follows the selected row.
     */
    private String payType = "alipay";
    private String miaobi = "";
    /**
     * Large-amount flag of the currently selected amount, held as a string and "" until the list
     * loads; only "1" turns a status-5 recharge reply into the verification dialog.
     */
    private String is_large = "";
    /**
     * Label carried into the recharge analytics model; initData narrows it to one of two values.
     */
    private String gio_type;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Same code that adaPay posts after a successful payment, so this screen closes once
        // AdaPay reports success.
        if (event.getCode() == 1048614) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Appending "" turns a missing extra into the string "null" instead of null, so the equals
        // below can't throw; anything other than the exact label becomes "其他".
        gio_type = getIntent().getStringExtra("gio_type") + "";
        if (!gio_type.equals("我的页面主动")) gio_type = "其他";
        setView();
        sendHttp();
    }

    private void setView() {
        rlBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的魅力值");
        llCommit.setVisibility(View.VISIBLE);
        tvCommit.setText("明细 ");
    }

    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getMoneyList(multipartBody).enqueue(new Callback<H_MoneyList>() {
            @Override
            public void onResponse(Call<H_MoneyList> call, Response<H_MoneyList> response) {
                if (response.isSuccessful()) {
                    // Only status "1" shows the content; any other status shows the server's text
                    // and leaves llCont hidden.
                    if (response.body().getStatus().equals("1")) {
                        llCont.setVisibility(View.VISIBLE);
                        miaobi = response.body().getResult().getMy_money() + "";
                        list = response.body().getResult().getList();
                        pay_list = response.body().getResult().getPay_list();
                        // Each list is bound only when present, so a reply without pay_list keeps
                        // the default payType "alipay".
                        if (list != null) setAdapter();
                        if (pay_list != null) setpayAdapter();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_MoneyList> call, Throwable t) {
                call.cancel();
            }
        });
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btPay:
                // The amount comes back out of the label set by setAdapter, e.g. "支付30元" becomes
                // "30"; before the list loads the label is whatever the layout gives.
                String money = btPay.getText().toString().replaceAll("支付", "").replaceAll("元", "");
                rechargeZFBorWX(money);
                break;
            case R.id.llCommit:
                startActivity(new Intent(mContext, H_Activity_Detail.class).putExtra("type", "Miaobi"));
                break;
        }
    }

    private void showAuthDialog() {
        new H_MyDialog(mContext, null, "金额较大，为保障资金安全\n请先进行实名认证", "取消", "去认证", new H_MyDialogListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 starts the identification flow; any other type does nothing here.
                if (type == 1) {
                    H_IdentificationTools.sendSMHttp(H_Activity_My_Miaobi.this, null);
                }
            }
        });
    }

    private void setAdapter() {
        tv_myYue.setText(miaobi + "");
        // The first option is shown as chosen, so the button already carries an amount and
        // is_large is set before any tap.
        btPay.setText("支付"+list.get(0).getAmount()+"元");
        is_large = list.get(0).getIs_large()+"";
        H_MaioBiAdapter adapter = new H_MaioBiAdapter(mContext, list);
        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_MaioBiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                list.get(position).getId();
                // Tapping an amount rewrites both the label that doClick parses and is_large,
                // keeping them in step for the next recharge.
                btPay.setText("支付"+list.get(position).getAmount()+"元");
                is_large = list.get(position).getIs_large()+"";
            }
        });
    }

    private void setpayAdapter() {
        // With an empty list nothing is selected and payType keeps its previous value.
        if (pay_list != null && pay_list.size() > 0) {//默认选中第一个支付方式
            H_Monelist.ResultBean.PayListBean payListBean = pay_list.get(0);
            payType = payListBean.getPay_code();
            payListBean.setIsClick(true);
        }
        mRvPlay.setLayoutManager(new LinearLayoutManager(mContext));
        H_Adapter_pay adapter_pay = new H_Adapter_pay(mContext, pay_list);
        mRvPlay.setAdapter(adapter_pay);
        adapter_pay.setmOnItemClickListerer(new H_Adapter_pay.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag before setting the tapped one so exactly one row shows as
                // selected after notifyDataSetChanged.
                for (int i = 0; i < pay_list.size(); i++) pay_list.get(i).setIsClick(false);
                pay_list.get(position).setIsClick(true);
                payType = pay_list.get(position).getPay_code();
                adapter_pay.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the order with the chosen amount and payType; with no network it shows a toast and
     * sends nothing.
     */
    private void rechargeZFBorWX(final String money) {
        if (!H_Check.isNetworkConnected(mContext)) {
            H_ToastUtil.show("请检查网络");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("account", money);
        map.put("pay_code", payType);
        map.put("type","1");

        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.recharge(multipartBody).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        try {
                            // The analytics amount is the whole part of the text, e.g. "30.5"
                            // becomes 30; a non-numeric amount only logs the exception, so the
                            // payment still launches.
                            storeGIO((int) Double.parseDouble(money), "钻石充值", response.body().result.pay_code);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Branches on the pay_code the server returns, not on the local payType;
                        // each branch saves the same pay-style marker before handing off, and an
                        // unknown code launches nothing although storeGIO has already run.
                        if (response.body().result.pay_code.equals("weixin")) {
                            H_SharedPreferencesTools.saveSignSP(mContext,"sp_pay_style","sp_paytype_rechareg");
                            H_PayTools.payWX(response.body().result.created, response.body().result.prepay_id, mContext);
                        } else if (response.body().result.pay_code.equals("alipay")) {
                            H_SharedPreferencesTools.saveSignSP(mContext,"sp_pay_style","sp_paytype_rechareg");
                            // The alipay path needs a second request for signing config, passing
                            // along the order's account and order_sn.
                            postHttpZFB(response.body().result.account, response.body().result.order_sn);
                        } else if (response.body().result.pay_code.equals("adaweixin")) {
                            H_SharedPreferencesTools.saveSignSP(mContext,"sp_pay_style","sp_paytype_rechareg");
                            H_PayTools.payWXSmall(response.body().result.adaweixin.appId,
                                    response.body().result.adaweixin.userName,
                                    response.body().result.adaweixin.path, mContext);
                        } else if (response.body().result.pay_code.equals("adaalipay")) {
                            H_SharedPreferencesTools.saveSignSP(mContext,"sp_pay_style","sp_paytype_rechareg");
                            adaPay(response.body().result.adaalipay);
                        } else if (response.body().result.pay_code.equals("yopweixin")) {
                            H_SharedPreferencesTools.saveSignSP(mContext,"sp_pay_style","sp_paytype_rechareg");
                            H_PayTools.payWXSmall(response.body().result.yopweixin.appId,
                                    response.body().result.yopweixin.userName, response.body().result.yopweixin.path, mContext);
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
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    private void storeGIO(int price, String name, String pay_code) {
        // Builds the model for the pending recharge and stores it on the application object; price
        // is already in whole units from the caller.
        H_GIORechargeModle modle = new H_GIORechargeModle();
        modle.num = price;
        modle.type = name;
        modle.pay_code = pay_code;
        modle.userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        modle.gio_type = gio_type;
        application.setRechargeModle(modle);
    }

    public void adaPay(String credential) {
        AdaPay.doPay(this, credential, new PayCallback() {
            @Override
            public void onPayment(PayResult payResult) {
                // Result code "0000" counts as success; on it the pay model is cleared, the
                // pay-style marker switches to sp_paytype_pay, and the close event is posted.
                if (payResult.getResultCode().equals("0000")) {
                    H_ToastUtil.show("支付成功");
                    application.setGIOPayModle(null);
                    H_SharedPreferencesTools.saveSignSP(mContext,"sp_pay_style","sp_paytype_pay");
                    H_EventBusUtil.sendEvent(new H_Event<>(1048614));
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //阿里支付签名
    private void postHttpZFB(final String order_amount, final String out_trade_no) {
        // Sends an empty argument map; the config reply supplies keys and ids, while amount and
        // order number come from the recharge reply.
        HashMap<String, String> map = new HashMap<>();
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, H_Activity_My_Miaobi.this);
        apiService.getAlipayConfig(multipartBody).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                // A null body or a status other than "1" starts no payment and shows nothing.
                if (response.body() != null) {
                    if (response.body().status.equals("1")) {
                        ZFBPay.payZFB(mContext, response.body().result.notify_url,
                                response.body().result.merchant_private_key, response.body().result.app_id,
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

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_miaobi;
    }
}
