/*
 * Shows the income-withdrawal screen. It reads the user's balance and verification state from the
 * "sp_userinfo" preferences, fetches the selectable banks and the withdrawal page details from the
 * server, and submits a withdrawal request. initData runs three steps in order: the bank list
 * request, the view setup that wires the listeners, and the page request, whose result replaces
 * the balance text taken from preferences. The bank chosen in the drop-down is kept in bankName
 * and read by doClick, which validates the form before postWithdraw sends it. A successful
 * withdrawal broadcasts an event and closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.BankList;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_entity.H_WithdrawPage;
import com.teldavex.yuyin.h_entity.RequestBase;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.DropDownListViewPop;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_WithDrawal extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_shouru)
    TextView tv_shouru;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.et_num)
    EditText et_num;

    @BindView(R.id.tvModification)
    TextView tvModification;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.bank_list_dp)
    DropDownListViewPop bank_list_dp;
    @BindView(R.id.tv_withdraw_all)
    TextView tv_withdraw_all;
    /**
     * Holds the last page result that had status "1" in sendHttp, and stays null until such a
     * response arrives.
     */
    private H_WithdrawPage.ResultBean resultBean;
    /*银行名字*/
    private String bankName;
    /*账户余额*/
    private String wages_money;
    private String bank_name = "支付宝";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_shouru;
    }

    @Override
    protected void initData() {
        requestBankList();
        setView();
        sendHttp();
    }

    private void setView() {
        rlBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收入提现");
        // Appending an empty string turns the stored value into a String. The withdraw-all button
        // below reuses this text, not the server balance that sendHttp later writes into
        // tv_shouru.
        wages_money = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "wages_money") + "";
        tv_shouru.setText(wages_money);
        // When iscredit is "1", the stored realname is shown and the action label reads as modify.
        // Any other value shows the not-verified text and a go-verify label.
        if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "iscredit").equals("1")) {
            String realname = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "realname");
            tvTag.setText(realname);
            tvModification.setText("修改");
        } else {
            tvTag.setText("尚未实名认证");
            tvModification.setText("去认证");
        }
        tv_withdraw_all.setOnClickListener(view -> {
            // Fills in only the whole-number part of the balance. For example, "128.75" becomes
            // "128", while "300" is copied unchanged.
            if (wages_money.contains(".")) {
                et_num.setText(wages_money.substring(0, wages_money.indexOf(".")));
            } else {
                et_num.setText(wages_money);
            }
            // Moves the cursor to the end of the inserted amount.
            et_num.setSelection(et_num.getText().length());
        });
        // Remembers the chosen bank name. doClick refuses to submit while it is null or empty.
        bank_list_dp.onItemSelectedListener(bankName -> {
            this.bankName = bankName;
        });
    }

    /**
     * Requests the withdrawal page for the stored user_id. On status "1" it shows the server's
     * wage and rule text. Otherwise it toasts the server's message, and an HTTP error shows a
     * generic toast.
     */
    private void sendHttp() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody mMBody = HttpEncrypt.sendArgumentString(mMap, mContext);
        apiService.getWithdrawPage(mMBody).enqueue(new Callback<H_WithdrawPage>() {
            @Override
            public void onResponse(Call<H_WithdrawPage> call, Response<H_WithdrawPage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        resultBean = response.body().getResult();
                        tv_shouru.setText(resultBean.getMy_wage());
                        tv_context.setText(resultBean.getRule());
                        String mAlipay = resultBean.getAlipay();
                        // The amount field is made focusable and focused only when the result
                        // carries a non-empty alipay value.
                        if (mAlipay != null && !mAlipay.equals("")) {
                            et_num.setFocusable(true);
                            et_num.setFocusableInTouchMode(true);
                            et_num.requestFocus();
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Every callback path cancels the finished call and hides the progress indicator.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_WithdrawPage> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * Routes clicks by view id. The confirm case checks the bank number, then the amount, then the
     * bank selection, and stops with a toast at the first check that fails.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btn_ture:
                if (et_bank_num.getText().toString().equals("")) {
                    H_ToastUtil.show("请输入银行卡号");
                    return;
                }
                // Rejects an empty amount or the exact text "0". Any other text is sent as typed.
                if (et_num.getText().toString().equals("") || et_num.getText().toString().equals("0")) {
                    H_ToastUtil.show("提现金额不能为0");
                    return;
                }
                if (bankName == null || "".equals(bankName)) {
                    H_ToastUtil.show("请选择到账银行");
                    return;
                }
                // The account name sent is the stored realname, not a field on this screen.
                postWithdraw(H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"), H_SharedPreferencesTools.getSP(this, "sp_userinfo", "realname")
                        , et_bank_num.getText().toString(), et_num.getText().toString(), bankName);
                break;
            case R.id.tvModification:
                // Verified users only get an information dialog, while unverified users start the
                // identification flow.
                if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "iscredit").equals("1")) {
                    new H_MyDialog(mContext, null, "一经认证暂不支持修改\n如有特殊情况，请联系客服修改", "知道了", null, null, R.color.colorHei, R.color.colorHei, R.color.theme_color, 0, true, true);
                } else {
                    H_IdentificationTools.sendSMHttp(this, null);
                }
                break;
        }
    }

    //支付提现
    private void postWithdraw(String user_id, String name, String bankNum, String money, String type) {
        // The request is sent only when showProgress() returns true. The fields go out as a
        // multipart body built by HttpEncrypt.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("account_name", name);
            map.put("account_bank", bankNum);
            map.put("money", money);
            map.put("bank_name", type);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.PostWithdraw(body).enqueue(new Callback<H_UserEntity>() {
                @Override
                public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                    if (response.isSuccessful()) {
                        // The server's text is toasted whatever its status. Only status "1"
                        // broadcasts the event and closes the screen.
                        H_ToastUtil.show(response.body().text);
                        if (response.body().status.equals("1")) {
                            H_EventBusUtil.sendEvent(new H_Event<>(1048578));
                            finish();
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_UserEntity> call, Throwable t) {
                    // On failure, the toast shows a prefix followed by the throwable's string
                    // form.
                    H_ToastUtil.show("支付" + t);
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * Loads the bank names for the drop-down. This request is also sent only when showProgress()
     * returns true.
     */
    private void requestBankList() {
        if (showProgress()) {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            MultipartBody mMBody = HttpEncrypt.sendArgumentString(mMap, this);
            apiService.getBakList(mMBody).enqueue(new Callback<RequestBase<BankList>>() {
                @Override
                public void onResponse(Call<RequestBase<BankList>> call, Response<RequestBase<BankList>> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        // A missing body or result leaves the drop-down unchanged.
                        if (response.body() != null && response.body().getResult() != null)
                            bank_list_dp.setData(response.body().getResult().getBank_name());
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<RequestBase<BankList>> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }
}
