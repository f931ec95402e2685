/*
 * This screen exchanges the balance from the charm list for diamonds. initData loads the exchange
 * options, fills a two-column grid with the first option preselected into value, and shows the
 * logged-in user's nickname as the recipient. The recipient can be replaced by looking up another
 * user by number. Confirming parses value and checks that a pay password exists. It then asks for
 * the password in a bottom popup and posts amount, password and to_user_id to wageDiamond. Server
 * callbacks write value, to_user_id, nickname and head_pic, and the submit path reads them.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.RecyclerItemDecoration;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_InviteUsersInfo;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_entity.MyCharm;
import com.teldavex.yuyin.h_entity.RequestBase;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.my.inputkey.H_PopEnterPassword;
import com.teldavex.yuyin.h_ui.h_adapter.MyCharmAdapter;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_SetPayPassword;
import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_DialogTools;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收益兑换钻石界面
 */

public class H_Activity_Income_Exchange_Zuanshi extends BaseActivity {

    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.to_user_name_tv)
    TextView to_user_name_tv;
    @BindView(R.id.number_list_rv)
    RecyclerView number_list_rv;
    @BindView(R.id.to_account)
    TextView to_account;
    @BindView(R.id.edit_user_tv)
    TextView edit_user_tv;
    @BindView(R.id.edit_ll)
    LinearLayout edit_ll;
    @BindView(R.id.tvMX)
    TextView tvMX;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.charm_value_tv)
    TextView charm_value_tv;
    /**
     * setView fills these with the logged-in user's own data, so by default the exchange goes to
     * oneself. A successful findUserData overwrites them. Only to_user_id is sent with the
     * exchange.
     */
    private String nickname = "";
    private String head_pic = "";
    private String to_user_id = "";
    /**
     * The amount string of the selected option. It stays null until a list with at least one item
     * has loaded, and the grid's selection callback updates it.
     */
    private String value;
    /**
     * The list backing the grid. It is cleared and refilled in place on each load, never replaced.
     */
    private ArrayList<MyCharm.ListBean> data = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_huanzhuanshi;
    }

    /**
     * Returning true is what lets receiveEvent get the reload event.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void initData() {
        // The request is asynchronous, so setView runs before its reply arrives. The reply is what
        // fills the grid and value.
        requestCharmList();
        setView();
        // The detail screen is opened with type "Income".
        tvMX.setOnClickListener(v -> startActivity(new Intent(mContext, H_Activity_Detail.class).putExtra("type", "Income")));
        rlBack.setOnClickListener(v -> finish());
        edit_user_tv.setOnClickListener(v -> showContentInput());
    }


    private void setView() {
        H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "wages_money");
        to_user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        nickname = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "nickname");
        head_pic = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "head_pic");
        // Nested scrolling is turned off so the grid does not scroll on its own inside its parent.
        number_list_rv.setNestedScrollingEnabled(false);
        to_user_name_tv.setText(nickname);
    }


    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btChange:
                setDialogView();
                break;
            case R.id.btn_ture:

                try {
                    // value is null before the list loads, and stays null when the first load
                    // returns no options. Both cases show the prompt.
                    if (value != null && !value.equals("")) {
                        // For example "100" parses to 100 and is submitted, while "0" shows the
                        // must-be-greater-than-0 toast. A non-integer such as "1.5" throws
                        // NumberFormatException, which is only printed, so the user sees nothing.
                        int amount = Integer.parseInt(value);
                        if (amount > 0) {
                            // The parsed int is turned back into a string, so "007" would be sent
                            // as "7".
                            changeDiamond("" + amount);
                        } else {
                            H_ToastUtil.show("金额必须大于0");
                        }
                    } else {
                        H_ToastUtil.show("请输入对换金额");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void changeDiamond(String amount) {
        // Only the exact stored value "false" blocks the exchange. Any other value goes straight
        // to the password popup.
        if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "ispay").equals("false")) {
            //没有设置支付密码的情况
            new H_MyDialog(mContext, null, "为保障资金安全\n请先前往设置支付密码", "取消", "去设置", new H_MyDialogListener() {
                @Override
                public void onClick(int num) {
                    // Only choice 1 opens the pay-password setup, and any other choice just closes
                    // the dialog.
                    if (num == 1) {
                        startActivity(new Intent(mContext, H_Activity_SetPayPassword.class));
                    }
                }
            });
        } else {
            setInputKeyPopwindo(amount);
        }
    }

    private void setDialogView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.h_dialog_input, null);
        final Dialog dialog = H_DialogTools.show(mContext, view);
        // H_DialogTools.show may return null, in which case nothing else is set up.
        if (dialog == null) return;
        // A non-cancelable dialog cannot be closed by back or an outside tap, so only the two
        // buttons dismiss it.
        dialog.setCancelable(false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("请输入火山语音ID");
        EditText editText = view.findViewById(R.id.editText);
        editText.setHint("请输ID账号");
        // Input is capped at 10 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        editText.setFilters(filters);
        TextView tvBt0 = (TextView) view.findViewById(R.id.tvBt0);
        tvBt0.setText("取消");
        TextView tvBt1 = (TextView) view.findViewById(R.id.tvBt1);
        tvBt1.setText("确定");
        tvBt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_Income_Exchange_Zuanshi.this);
            }
        });
        tvBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "" + editText.getText().toString();
                // Empty input keeps the dialog open with a toast. Any other text closes it and
                // hides the keyboard.
                if (id.equals("")) {
                    H_ToastUtil.show("请输入完整的ID账号");
                } else {
                    dialog.dismiss();
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_Income_Exchange_Zuanshi.this);
                }
            }
        });
    }

    /**
     * @role 查询用户数据
     */
    private void findUserData(String number) {
        // The request runs only when showProgress returns true. Every callback path then calls
        // hideProgress.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("perfect_number", number);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getUserByUid(body).enqueue(new retrofit2.Callback<H_UserEntity>() {
                @Override
                public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                    if (response.isSuccessful()) {
                        // status is compared as the string "1". On a match, the recipient fields
                        // and the name label take the found user's values.
                        if (response.body().status.equals("1")) {
                            H_UserEntity.Result result = response.body().result;
                            to_user_id = result.user_id;
                            nickname = result.nickname;
                            head_pic = result.head_pic;
                            to_user_name_tv.setText(nickname);
                        } else {
                            // Appending "" makes a null text show as "null" instead of passing
                            // null to the toast.
                            H_ToastUtil.show(response.body().text + "");
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_UserEntity> call, Throwable throwable) {
                    // A network failure only hides the progress indicator and shows no message.
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * @role 弹出输入支付密码窗口，输入完成后提交
     */
    private void setInputKeyPopwindo(final String moneyStr) {
        // The popup is given the amount to display and is anchored at the bottom centre of
        // rootView.
        H_PopEnterPassword inputMobilePayPop = new H_PopEnterPassword(this,
                moneyStr, "收入支付");
        inputMobilePayPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inputMobilePayPop.setOnInputFinishClickListerer(new H_PopEnterPassword.OnInputFinishClickListener() {
            @Override
            public void onItemClick(String inputStr) {
                // The password the user entered is submitted together with the same amount that
                // was shown in the popup.
                IncomeDiamondRecharge(moneyStr, inputStr);
            }
        });
    }

    /**
     * @param amount     金额
     * @param payPassord 支付密码
     * @role 确认转账
     */
    private void IncomeDiamondRecharge(String amount, String payPassord) {
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            // The sender always comes from the stored user id. The recipient is whatever
            // to_user_id holds at this moment.
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            map.put("amount", amount);
            map.put("pay_password", payPassord);
            map.put("to_user_id", to_user_id);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.wageDiamond(body).enqueue(new retrofit2.Callback<H_InviteUsersInfo>() {
                @Override
                public void onResponse(Call<H_InviteUsersInfo> call, Response<H_InviteUsersInfo> response) {
                    // Progress is hidden before the body is examined, so every successful-reply
                    // branch leaves it hidden.
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().status.equals("1")) {
                            H_ToastUtil.show(response.body().text);
                            // Status "1" toasts, posts the event and closes the screen. Status "5"
                            // offers identity verification, other statuses toast the server text,
                            // and a non-2xx reply shows the generic message.
                            H_EventBusUtil.sendEvent(new H_Event<>(1048614));
                            finish();
                        } else if (response.body().status.equals("5")) {
                            //实名验证
                            new H_MyDialog(mContext, null, "为保障资金安全\n请先进行实名认证", "取消", "去认证", new H_MyDialogListener() {
                                @Override
                                public void onClick(int num) {
                                    if (num == 1) {
                                        // Verification is started only for choice 1. The exchange
                                        // is not retried afterwards, so the user must confirm
                                        // again.
                                        H_IdentificationTools.sendSMHttp(H_Activity_Income_Exchange_Zuanshi.this, null);
                                    }
                                }
                            });

                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_InviteUsersInfo> call, Throwable throwable) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }


    private void requestCharmList() {
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getCharmNumList(body).enqueue(new retrofit2.Callback<RequestBase<MyCharm>>() {
                @Override
                public void onResponse(Call<RequestBase<MyCharm>> call, Response<RequestBase<MyCharm>> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        // A null body or result changes nothing and shows no message.
                        if (response.body() != null && response.body().getResult() != null) {
                            MyCharm result = response.body().getResult();
                            // Clearing and refilling in place keeps data as the same instance that
                            // the new adapter receives.
                            data.clear();
                            data.addAll(response.body().getResult().getList());
                            // For a list [a, b], a is marked selected and value becomes a's
                            // exchange value. An empty list leaves value unchanged.
                            if (data.size() > 0) {
                                data.get(0).setSelect(true);
                                value = data.get(0).getExchange_value();
                            }
                            setAdapter();
                            if (charm_value_tv != null) {
                                charm_value_tv.setText(response.body().getResult().getMy_charm());
                            }
                            // Only the string "0" hides the recipient rows. Any other value,
                            // including null, shows them.
                            if ("0".equals(result.getIs_show())) {
                                to_account.setVisibility(View.GONE);
                                edit_ll.setVisibility(View.GONE);
                            } else {
                                to_account.setVisibility(View.VISIBLE);
                                edit_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<RequestBase<MyCharm>> call, Throwable throwable) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }


    private void setAdapter() {
        // Two columns, with spacing of 4dp and 6dp converted to pixels by dpToPixel.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        number_list_rv.addItemDecoration(new RecyclerItemDecoration(H_WidgetUtils.dpToPixel(4), H_WidgetUtils.dpToPixel(4), H_WidgetUtils.dpToPixel(6), H_WidgetUtils.dpToPixel(6)));
        number_list_rv.setLayoutManager(manager);
        // The callback stores the tapped option's value, which btn_ture then parses.
        number_list_rv.setAdapter(new MyCharmAdapter(data, value1 -> value = value1));
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Code 1048644 reloads the list, and every other code is ignored.
        switch (event.getCode()) {
            case 1048644:
                requestCharmList();
                break;
        }
    }


    private void showContentInput() {
        H_DialogUtil dialogUtil = new H_DialogUtil();
        Dialog dialog = dialogUtil.showDialog(this, R.layout.layout_input_user_id_dialog);
        TextView confirm_tv = dialog.findViewById(R.id.confirm_tv);
        TextView cancel_tv = dialog.findViewById(R.id.cancel_tv);
        EditText content_et = dialog.findViewById(R.id.content_et);
        // The dialog closes right away while findUserData continues asynchronously. Empty text is
        // passed through unchecked.
        confirm_tv.setOnClickListener(v -> {
            findUserData(content_et.getText().toString());
            dialog.dismiss();
        });
        // Cancel dismisses without changing the recipient.
        cancel_tv.setOnClickListener(v -> dialog.dismiss());
    }

}
