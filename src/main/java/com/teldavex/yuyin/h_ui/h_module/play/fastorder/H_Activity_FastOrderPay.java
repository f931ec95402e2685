/*
 * Shows the payment step of a quick order: initData reads goods_ids, fast_id and timer from the
 * Intent, and sendHttp loads the confirmation data into httpresult and listData, which setView
 * renders. A discount card picked in H_Activity_ZheKouKa returns through onActivityResult, which
 * stores card_type and card_id and has setNewPrice fetch a new order_amount. receiveEvent resets
 * the card or refreshes the balance on EventBus codes. On btPay, doClick checks teenager mode, the
 * tvClock text and the balance against the shown price before FastOrderPayHttp sends the order
 * with the same ids and card fields. httpresult must be loaded before the card and pay paths read
 * it.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfo;
import com.teldavex.yuyin.h_entity.H_FastConfirmInfo;
import com.teldavex.yuyin.h_entity.H_FastOrderInfo;
import com.teldavex.yuyin.h_entity.H_PayFinishInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.inputkey.H_PopEnterPassword;
import com.teldavex.yuyin.h_ui.h_adapter.H_FastOrderPayAdapter;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_Miaobi;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_ZheKouKa;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_FastOrderPay extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvClock)
    TextView tvClock;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvzhekou_a)
    TextView tvzhekou_a;
    @BindView(R.id.zhekou_b1)
    TextView zhekou_b1;
    @BindView(R.id.zhekou_b2)
    TextView zhekou_b2;

    /**
     * Request keys taken from the launching Intent and sent as given with every request in this
     * class; timer is passed through, never parsed.
     */
    private String goods_ids, fast_id, timer;

    /**
     * Goods rows from the confirmation response, shared by the adapter and by the discount-card
     * check in doClick; sendHttp appends to it rather than replacing it.
     */
    private List<H_FastConfirmInfo.GoodsList> listData = new ArrayList<>();

    /**
     * doClick acts only when this is "cod"; no other value is assigned anywhere in this class.
     */
    private String payStyle = "cod";//cod:余额支付 wechat:微信支付 alipay:支付宝支付
    /**
     * Both card fields start at "0", go back to "0" on event 1048599, and take the values returned
     * to onActivityResult; every price and order request sends them.
     */
    private String card_type = "0";//使用的折扣卡类型 0：未使用、 1：折上折 2：定向优惠 3：首次购买优惠
    private String card_id = "0";//使用的折扣卡主键ID

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fast_order_pay;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Events arrive through the base class's EventBus hook, which isRegisterEventBus turns on
        // by returning true.
        switch (event.getCode()) {
            case 1048597://直接退出
                // FastOrderPayHttp posts this same code after a paid order, so the page also
                // closes through this path.
                finish();
                break;
            case 1048599://取消了折扣券
                card_type = "0";//使用的折扣卡类型 0：未使用、 1：折上折 2：定向优惠 3：首次购买优惠
                card_id = "0";//使用的折扣卡主键ID
                // The card fields are reset before setNewPrice runs, so the price request goes out
                // with card_type and card_id "0".
                setZhekouKaView();
                setNewPrice("setB2");
                break;
            case 1048644://余额变化
                // The label and httpresult.user_money, which the balance check in doClick uses,
                // are both refreshed.
                String user_money = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_money");
                // The event can arrive before sendHttp's response has set httpresult, hence the
                // null check.
                if (httpresult != null) {
                    httpresult.user_money = user_money;
                }
                // unbind in the view binding sets tvBalance to null, so the label is only written
                // while the views are bound.
                if (tvBalance != null) {
                    tvBalance.setText("(" + user_money + "钻石)");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("支付订单");

        goods_ids = getIntent().getStringExtra("goods_ids");
        fast_id = getIntent().getStringExtra("fast_id");
        timer = getIntent().getStringExtra("timer");
        // Nothing in this class sets tvClock's text; doClick reads it to refuse payment once it
        // shows "00:01" or "00:00".
        application.addQuickTimeTextView(tvClock);

        sendHttp();
    }

    /**
     * 有折扣卡时加载新的金额
     */
    public void setNewPrice(final String type) {
        // When showProgress returns false, no request is sent and nothing changes.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("goods_ids", goods_ids);
            map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            map.put("fast_id", fast_id);
            map.put("timer", timer);
            // Null card fields fall back to "0", the same value as no card.
            if (this.card_type != null && this.card_id != null) {
                map.put("card_type", card_type);
                map.put("card_id", card_id);
            } else {
                map.put("card_type", "0");
                map.put("card_id", "0");
            }
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getFastNewPrice(body).enqueue(new Callback<H_CalculateIndentPriceInfo>() {
                @Override
                public void onResponse(Call<H_CalculateIndentPriceInfo> call, Response<H_CalculateIndentPriceInfo> response) {
                    if (response.isSuccessful()) {
                        // Status "1" is success; any other status shows the server's text and
                        // leaves price and order_amount unchanged.
                        if (response.body().status.equals("1")) {
                            //赋值操作
                            httpresult.order_amount = response.body().result.order_amount;
                            tvPrice.setText("¥" + response.body().result.order_amount);
                            if (type.equals("setB2")) {

                            }
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // The progress is hidden on each response path, matching the showProgress call
                    // above.
                    hideProgress();
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_CalculateIndentPriceInfo> call, Throwable e) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * Confirmation result set by sendHttp; setView, setZhekouKaView, the balance check and the
     * password pop-up all read it, and receiveEvent and setNewPrice update its user_money and
     * order_amount.
     */
    private H_FastConfirmInfo.Result httpresult;

    /**
     * Runs once from initData; the request carries the same goods_ids, user_id, fast_id and timer
     * that the price and order requests use later.
     */
    private void sendHttp() {
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("goods_ids", goods_ids);
            map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            map.put("fast_id", fast_id);
            map.put("timer", timer);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getFastConfirm(body).enqueue(new Callback<H_FastConfirmInfo>() {
                @Override
                public void onResponse(Call<H_FastConfirmInfo> call, Response<H_FastConfirmInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().status.equals("1")) {
                            httpresult = response.body().result;
                            // Rows are appended to the list that setView then passes to the
                            // adapter.
                            listData.addAll(httpresult.goodsList);

                            setView();
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    hideProgress();
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_FastConfirmInfo> call, Throwable e) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * Builds a new adapter over listData in a one-column grid, so rows stack like a vertical list,
     * then fills game name, balance and price from httpresult.
     */
    private void setView() {
        H_FastOrderPayAdapter adapter = new H_FastOrderPayAdapter(this, listData);
        mRv.setLayoutManager(new GridLayoutManager(this, 1));
        mRv.setAdapter(adapter);

        if (httpresult != null) {
            tvGameName.setText(httpresult.cat_name);
            tvBalance.setText("(" + httpresult.user_money + "钻石)");
            tvPrice.setText("¥" + httpresult.order_amount);
        }
    }

    /**
     * 赋值折扣卡视图内容
     */
    private void setZhekouKaView() {
        // A user_discount other than null, "0" or "" shows the discount and the saved amount.
        // Otherwise a non-empty discountCount shows how many cards are usable. If neither holds,
        // the views are left as they are. Example: user_discount "8.5" and card_money "10" give
        // "8.5折" and "折扣省10元", with the amount in red. httpresult is dereferenced without a null
        // check.
        if ((httpresult.user_discount != null && (!httpresult.user_discount.equals("0") && !httpresult.user_discount.equals("")))) {
            tvzhekou_a.setVisibility(View.GONE);
            zhekou_b1.setVisibility(View.VISIBLE);
            zhekou_b2.setVisibility(View.VISIBLE);
            zhekou_b1.setText(httpresult.user_discount + "折");//显示文字
            zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + httpresult.card_money + "</font>元"));//显示文字

        } else if (httpresult.discountCount != null && (!httpresult.discountCount.equals(""))) {
            tvzhekou_a.setVisibility(View.GONE);
            zhekou_b1.setVisibility(View.VISIBLE);
            zhekou_b1.setText(httpresult.discountCount + "张可用");
            zhekou_b2.setVisibility(View.GONE);
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlZhekou:
                // The card page opens only if at least one goods row has is_discount "1". The
                // current card_id goes with it, and 1001 is the request code, which
                // onActivityResult does not check.
                if (listData != null && listData.size() >= 1) {
                    // boll becomes 1 if any row matches; the loop always runs over the whole list.
                    int boll=0;
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).is_discount != null && listData.get(i).is_discount.equals("1")) {
                            boll=1;
                        }
                    }
                    if(boll==1){
                        startActivityForResult(new Intent(this, H_Activity_ZheKouKa.class)
                                .putExtra("card_id", card_id), 1001);
                    }else {
                        H_ToastUtil.show("该服务不支持折扣卡");
                    }

                } else {
                    H_ToastUtil.show("暂时还没有大神抢单,不能使用折扣卡");
                }
                break;
            case R.id.btPay:
                if(H_Check.isTeenagerMode(mContext)){
                    H_ToastUtil.show("当前无法进行支付，请关闭青少年模式");
                    return;
                }

                try {
                    // Compares the displayed clock text exactly, so any other text, including an
                    // empty label, lets payment go on.
                    if(tvClock.getText().equals("00:01") || tvClock.getText().equals("00:00")){
                        H_ToastUtil.show("下单超过十分钟，请重新下单");
                        return;
                    }
                    if (payStyle.equals("cod")) {
                        // A missing balance stops payment with a toast before any parsing.
                        if(httpresult==null||httpresult.user_money==null||httpresult.user_money.equals("")){
                            H_ToastUtil.show("用户余额有误请及时与火山语音官方客服联系");
                            return;
                        }
                        // Both values are parsed as doubles, the price from tvPrice with "¥"
                        // removed. Example: balance "50" and label "¥30.00" give 50 >= 30, so the
                        // order is sent with an empty password. A value that is not numeric throws
                        // NumberFormatException, which the catch below logs, and nothing else
                        // happens.
                        Double banlance = Double.parseDouble(httpresult.user_money);
                        Double payBanlance = Double.parseDouble(tvPrice.getText().toString().replaceAll("¥", ""));
                        if (banlance >= payBanlance) {
                            FastOrderPayHttp("cod", "");
                        } else {
                            new H_MyDialog(mContext, null, "余额不足赶快去充值吧", "取消", "去充值", new H_MyDialogListener() {
                                @Override
                                public void onClick(int position) {
                                    // Position 1 opens the recharge page H_Activity_My_Miaobi;
                                    // other positions do nothing here.
                                    if (position == 1) {
                                        startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
                                    }
                                }
                            });
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Creates the order with the given pay code and password plus the current card fields. doClick
     * passes "cod" with an empty password, and setInputKeyPopwindo passes the password the user
     * entered.
     */
    private void FastOrderPayHttp(String paycode, String password) {
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            map.put("goods_ids", goods_ids);
            map.put("timer", timer);
            map.put("fast_id", fast_id);
            map.put("pay_password", password);
            map.put("pay_code", paycode);
            if (this.card_type != null && this.card_id != null) {
                map.put("card_type", card_type);
                map.put("card_id", card_id);
            } else {
                map.put("card_type", "0");
                map.put("card_id", "0");
            }
            MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
            // Uses Api.getApiService() here, not the inherited apiService field used by the other
            // requests.
            Api.getApiService().getFastOrderCreate(body).enqueue(new Callback<H_FastOrderInfo>() {
                @Override
                public void onResponse(Call<H_FastOrderInfo> call, Response<H_FastOrderInfo> response) {
                    if (response.isSuccessful()) {
                        // The server's text is shown for every successful HTTP response, whether
                        // or not status is "1".
                        H_ToastUtil.show(response.body().text);
                        if (response.body().status.equals("1")) {//下单成功
                            // Only pay_status "1" counts as paid. Event 1048597 is posted first,
                            // and receiveEvent answers it with finish, before payFinish runs.
                            if (response.body().result.pay_status.equals("1")) {
                                H_EventBusUtil.sendEvent(new H_Event<>(1048597));
                                payFinish(
                                        response.body().result.selleInfo.perfect_number,
                                        response.body().result.order_id,
                                        response.body().result.selleInfo.user_id,
                                        response.body().result.total_amount,
                                        response.body().result.order_amount,
                                        response.body().result.decline,
                                        response.body().result.room_info.room_status,
                                        response.body().result.redpack_status,
                                        response.body().result.redpack_num
                                );
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_FastOrderInfo> call, Throwable e) {
                    // A network failure shows a payment-failed toast and leaves the page open.
                    H_ToastUtil.show("支付失败");
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    //余额支付成功
    public void payFinish(
            String perfect_number,
            String order_id,
            String seller_id,
            String total_amount,
            String order_amount,
            String save,
            String roomStatus,
            String redpackStatus,
            String redpackNum
    ) {
        // Posts event 1048617, then the page closes.
        H_ToastUtil.show("支付完成");
        H_EventBusUtil.sendEvent(new H_Event<>(1048617));
        H_PayFinishInfo h_payFinishInfo = new H_PayFinishInfo();
        h_payFinishInfo.perfect_number = perfect_number;
        h_payFinishInfo.order_id = order_id;
        h_payFinishInfo.seller_id = seller_id;
        h_payFinishInfo.total_amount = total_amount;
        h_payFinishInfo.order_amount = order_amount;
        h_payFinishInfo.save = save;

        finish();
    }

    /**
     * 余额支付弹出输入框
     */
    public void setInputKeyPopwindo() {
        // Shows the password pop-up at the bottom of rl_fastOrder_root with
        // httpresult.order_amount as the amount; the entered value is sent as pay_password with
        // pay code "cod".
        H_PopEnterPassword h_popEnterPassword = new H_PopEnterPassword(this, httpresult.order_amount, "余额支付");
        h_popEnterPassword.showAtLocation((View) findViewById(R.id.rl_fastOrder_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        h_popEnterPassword.setOnInputFinishClickListerer(new H_PopEnterPassword.OnInputFinishClickListener() {
            @Override
            public void onItemClick(String keyValue) {
                FastOrderPayHttp("cod", keyValue);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results whose "type" extra is "finish" are handled, whatever requestCode and
        // resultCode are. A card is applied only when both card_type and card_id come back
        // non-null.
        if (data != null && data.getStringExtra("type") != null && data.getStringExtra("type").equals("finish")) {
            if (data.getStringExtra("card_type") != null && data.getStringExtra("card_id") != null) {
                card_type = data.getStringExtra("card_type");
                card_id = data.getStringExtra("card_id");
                String card_zhekou = data.getStringExtra("card_zhekou");//折扣卡名称
                String card_money = data.getStringExtra("card_money");//折扣钱

                // The price request is queued before the labels change; its response later
                // rewrites tvPrice and order_amount.
                setNewPrice("");//赋予核心数据

                // Types 1 and 2 show the same labels; type 3 also shows the first-purchase amount
                // in tvzhekou_a. Example: card_type "3", card_money "5" and card_zhekou "9" show
                // "首次购买5元", "9折" and a saved amount of "0". Any other type leaves the labels
                // unchanged, though the price is still refetched.
                if (card_type.equals("1")) {//折上折
                    tvzhekou_a.setVisibility(View.GONE);
                    zhekou_b1.setVisibility(View.VISIBLE);
                    zhekou_b1.setText(card_zhekou + "折");//显示文字
                    zhekou_b2.setVisibility(View.VISIBLE);
                    zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + "0</font>元"));
                } else if (card_type.equals("2")) {//定向优惠
                    tvzhekou_a.setVisibility(View.GONE);
                    zhekou_b1.setVisibility(View.VISIBLE);
                    zhekou_b1.setText(card_zhekou + "折");//显示文字
                    zhekou_b2.setVisibility(View.VISIBLE);
                    zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + "0</font>元"));

                } else if (card_type.equals("3")) {//首次购买优惠
                    tvzhekou_a.setVisibility(View.VISIBLE);
                    tvzhekou_a.setText("首次购买" + card_money + "元");
                    zhekou_b1.setVisibility(View.VISIBLE);
                    zhekou_b1.setText(card_zhekou + "折");//显示文字
                    zhekou_b2.setVisibility(View.VISIBLE);
                    zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + "0</font>元"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
