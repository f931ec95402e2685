/*
 * Shows an order-confirmation screen for one service, lets the user adjust quantity, coupon and
 * discount card, then submits the order and hands it to the chosen payment channel. initData reads
 * the PayOrderInfo extra and loads the seller, price, coupon count, card state and payment list
 * into result; setView then fills the screen from that payload. Each change of quantity, coupon or
 * card sends a price recalculation whose changeType string decides how the reply is applied.
 * Paying posts the order through sendPayHttp. The order response is kept in responsePay, and the
 * finish page is built from it either at once or when a later success event arrives. Fields such
 * as timer, changeCouponID, card_type, card_id and payType carry the current choices between these
 * requests.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chinapnr.android.adapay.AdaPay;
import com.chinapnr.android.adapay.PayCallback;
import com.chinapnr.android.adapay.bean.PayResult;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfo;
import com.teldavex.yuyin.h_entity.H_CouponInfo;
import com.teldavex.yuyin.h_entity.H_GIOPayModle;
import com.teldavex.yuyin.h_entity.H_ImmediatelyPlayInfo;
import com.teldavex.yuyin.h_entity.H_Monelist;
import com.teldavex.yuyin.h_entity.H_PayFinishInfo;
import com.teldavex.yuyin.h_entity.H_PayOrderInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_SubmitOrderInfo;
import com.teldavex.yuyin.h_entity.H_UseCouponInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_OrderPay;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.pay.H_PayTools;
import com.teldavex.yuyin.h_tools.my.inputkey.H_PopEnterPassword;
import com.teldavex.yuyin.h_tools.my.order.H_HttpPayTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_pay;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Coupon;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_ZheKouKa;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_DialogTools;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.zfbapi.ZFBPay;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles every click through the single onClick switch and receives bus events in receiveEvent.
 * Coupon selection comes back as an event, while discount-card selection comes back through
 * onActivityResult.
 */
public class H_Activity_PayOrder extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imLoge)
    ImageView imLoge;//logo
    @BindView(R.id.tv_order_name)
    TextView tvName;//名字
    @BindView(R.id.tv_order_uid)
    TextView UID;
    @BindView(R.id.tv_order_coupon_slogan)
    TextView CouponSlogan;//优惠券
    @BindView(R.id.tvYouXiName)
    TextView tvYouXiName;
    @BindView(R.id.tvSoleRice)
    TextView tvSoleRice;
    @BindView(R.id.tv_order_unitprice_units)
    TextView tv_order_unitprice_units;//价格单位
    @BindView(R.id.ed_order_count_num)
    TextView edOrderCountNum;
    @BindView(R.id.allPrice)
    TextView allPrice;
    @BindView(R.id.tvzhekou_a)
    TextView tvzhekou_a;//使用优惠卡后
    @BindView(R.id.zhekou_b1)
    TextView zhekou_b1;//使用优惠卡后
    @BindView(R.id.zhekou_b2)
    TextView zhekou_b2;//使用优惠卡后
    @BindView(R.id.mRvPlay)
    RecyclerView mRvPlay;//支付方式列表

    /**
     * Payload from the initial load. It stays null until that request succeeds, and the click
     * handlers, the statistics in sendPayHttp and the balance-update event all read it.
     */
    private H_ImmediatelyPlayInfo.Data result;
    /**
     * "0" means no coupon. setCoupon sets it from the coupon event, and initCoupon puts it back to
     * "0" after any quantity change.
     */
    private String changeCouponID = "0";
    /**
     * Stays "cod" only when the payment list is empty. Otherwise setPayAdapter replaces it with
     * the first entry's code, and item clicks replace it again. "cod" takes the balance-check
     * branch in onClick.
     */
    private String payType = "cod";//支付方式
    /**
     * Index into result.paymentList of the selected method. The cod branch reads that entry's
     * user_money as the balance.
     */
    private int payPosition = 0;
    private H_PayOrderInfo payOrderInfo;
    /**
     * Current quantity. It is first parsed from confirmInfo.timer, then moved by one in
     * againSetView, replaced by the input dialog, and re-parsed from the displayed text when
     * paying.
     */
    private int timer;//购买数量
    /**
     * Total amount as the server's string. It is shown in allPrice and passed to the password
     * popup.
     */
    private String order_amount;//总金额
    /**
     * Stops a second submit while one is in flight. It is set before the request and cleared in
     * onResponse, in onFailure and in the surrounding catch.
     */
    private boolean isPlay = false;//支付请求进行中标识
    /**
     * Discount-card type and id, both "0" when no card is chosen. Every price recalculation and
     * every submit sends them, and event 1048599 resets them.
     */
    private String card_type = "0";
    private String card_id = "0";
    /**
     * Discount text of the chosen card. Besides the labels, it is only used as the card name in
     * the payment statistics.
     */
    private String card_zhekou = "";//折扣信息
    /**
     * Last successful submit response. startPayFinishActivity reads the order id and amounts from
     * it, so it must be set before that method runs.
     */
    private Response<H_SubmitOrderInfo> responsePay;
    /**
     * Coupon picked through the coupon event. Only its name is read later, for statistics.
     */
    private H_UseCouponInfo.Coupon coupon;

    @Override
    protected void initData() {
        // payOrderInfo must be present, because sendStartHttp reads its sellerId and goods_id
        // straight away.
        payOrderInfo = (H_PayOrderInfo) getIntent().getSerializableExtra("PayOrderInfo");
        sendStartHttp();
    }

    private void setView() {
        // The avatar load sits in its own try, so a failure here still lets the texts below be
        // filled.
        try {
            Glide.with(this).load(result.userInfo.head_pic).error(R.drawable.avatar_cat_h)
                    .placeholder(R.drawable.avatar_cat_h).bitmapTransform(new CropCircleTransformation(this))
                    .crossFade(1000).into(imLoge);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvName.setText(result.userInfo.nickname);
        UID.setText("UID:" + result.userInfo.perfect_number);
        tvYouXiName.setText(payOrderInfo.goodname);//玩法服务
        tvSoleRice.setText(result.confirmInfo.shop_price);//服务单价
        allPrice.setText(result.confirmInfo.total_price);//所有价格

        // Skips a null unit and also the literal text "null", leaving the layout's own unit text
        // in place.
        if (result.confirmInfo.unit != null && !result.confirmInfo.unit.equals("null")) {
            tv_order_unitprice_units.setText(result.confirmInfo.unit);//价格单位
        }

        // confirmInfo.timer must be a plain integer string such as "2", or parseInt throws here.
        timer = Integer.parseInt(result.confirmInfo.timer);//数量

        edOrderCountNum.setText("" + timer);
        // Seeds order_amount from total_price, so it holds a value before any recalculation.
        order_amount = result.confirmInfo.total_price;
        // result.coupon is a count string. "0" shows the activation prompt at size 15; any other
        // value, for example "3", shows "3个可用" in white 10sp text on the rounded yellow
        // background.
        if (result.coupon.equals("0")) {
            //没有优惠券
            //设置优惠券状态
            CouponSlogan.setText("点击激活优惠券");
            CouponSlogan.setTextSize(15);
            CouponSlogan.setBackgroundResource(R.drawable.transparent_order);
            CouponSlogan.setTextColor(Color.parseColor("#FF666666"));
        } else {
            CouponSlogan.setText(result.coupon + "个可用");
            CouponSlogan.setTextColor(Color.WHITE);
            CouponSlogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            CouponSlogan.setBackgroundResource(R.drawable.daoyuanjiao_touming_huang_shape);
        }
        //设置优惠卡状态
        setZhekouKaView();
        //设置支付列表
        setPayAdapter();
    }

    private void setPayAdapter() {
        List<H_Monelist.ResultBean.PayListBean> paymentList = result.paymentList;
        // Preselects the first payment method and marks it clicked. With a null or empty list,
        // payType stays "cod" and payPosition stays 0.
        if (paymentList != null && paymentList.size() > 0) {
            H_Monelist.ResultBean.PayListBean payListBean = paymentList.get(0);
            payType = payListBean.getPay_code();
            payPosition = 0;
            payListBean.setIsClick(true);
        }
        mRvPlay.setLayoutManager(new LinearLayoutManager(mContext));
        H_Adapter_pay pay = new H_Adapter_pay(mContext, paymentList);
        mRvPlay.setAdapter(pay);
        // Clears every entry's flag, marks the tapped one, and records its position and pay code.
        // notifyDataSetChanged then redraws all rows so only one appears selected.
        pay.setmOnItemClickListerer((view, position1) -> {
            for (int i = 0; i < paymentList.size(); i++) {
                paymentList.get(i).setIsClick(false);
            }
            payPosition = position1;
            paymentList.get(position1).setIsClick(true);
            payType = paymentList.get(position1).getPay_code();
            pay.notifyDataSetChanged();
        });
    }

    /**
     * 设置优惠卡状态
     */
    private void setZhekouKaView() {
        // A null, "0" or empty user_discount means no discount is applied; the "N张可用" line then
        // shows only when discountCount is non-empty. Otherwise the discount and the saving are
        // shown, e.g. user_discount "8.5" with card_money "3" gives "8.5折" and "折扣省3元".
        if (result.user_discount == null || result.user_discount.equals("0") || result.user_discount.equals("")) {
            if (result.discountCount != null && !result.discountCount.equals("")) {
                //您有可用折扣卡
                tvzhekou_a.setVisibility(View.GONE);
                zhekou_b1.setVisibility(View.VISIBLE);
                zhekou_b2.setVisibility(View.GONE);

                zhekou_b1.setText(result.discountCount + "张可用");
            }
        } else {
            tvzhekou_a.setVisibility(View.GONE);
            zhekou_b1.setVisibility(View.VISIBLE);
            zhekou_b2.setVisibility(View.VISIBLE);
            zhekou_b1.setText(result.user_discount + "折");
            zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + result.card_money + "</font>元"));
        }
    }

    //重新设置view数据
    private void againSetView(H_CalculateIndentPriceInfo.infoData result, String type) {
        // The total is always refreshed; the type string, which must match what the caller passed
        // as changeType, picks the extra work. For example, adding on quantity 2 sends "3", and on
        // success timer++ brings the field to 3 to match.
        order_amount = result.order_amount;
        allPrice.setText(order_amount);
        if (type.equals("addordercont")) {//数量增加
            (timer)++;

            edOrderCountNum.setText("" + timer);
            // Quantity changes also refresh the coupon label, which resets the chosen coupon id to
            // "0".
            initCoupon(result);//更新优惠券信息
        } else if (type.equals("subtractordercont")) {//数量减少
            timer--;

            edOrderCountNum.setText("" + timer);
            initCoupon(result);//更新优惠券信息
        } else if (type.equals("changeordername")) {//服务名字改变
            // The parameter named result shadows the field here, so this.result refers to the
            // initial screen payload, not the recalculation reply.
            tvYouXiName.setText(this.result.services.name);//玩法服务
            tvSoleRice.setText(this.result.confirmInfo.shop_price);//服务单价
            tv_order_unitprice_units.setText(this.result.confirmInfo.unit);
        } else if (type.equals("changecoupon")) {//选择优惠券

        } else if (type.equals("cardzhekou")) {//折扣卡
            // Card replies only reveal the saving line; its text is set by the card_money block
            // below.
            zhekou_b2.setVisibility(View.VISIBLE);
        }
        // card_money, when present, refreshes the saving line for every change type, not only for
        // card changes.
        if (result.card_money != null && !result.card_money.equals("")) {
            try {
                zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + result.card_money + "</font>元"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //优惠券更新
    private void initCoupon(H_CalculateIndentPriceInfo.infoData result) {

        // A non-empty count other than "0" shows "N个可用" in yellow; anything else shows the
        // activation prompt. Both branches set changeCouponID back to "0", so a changed quantity
        // drops any picked coupon, matching the "0" coupon_id the quantity requests send.
        if (result.coupon_count != null && !result.coupon_count.equals("") && !result.coupon_count.equals("0")) {
            CouponSlogan.setText(result.coupon_count + "个可用");
            CouponSlogan.setTextColor(Color.WHITE);
            CouponSlogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            CouponSlogan.setBackgroundResource(R.drawable.daoyuanjiao_touming_huang_shape);
            changeCouponID = "0";
        } else {
            CouponSlogan.setText("点击激活优惠券");
            CouponSlogan.setBackgroundResource(R.drawable.transparent_order);
            CouponSlogan.setTextSize(15);
            CouponSlogan.setTextColor(getResources().getColor(R.color.theme_tv_color));
            changeCouponID = "0";
        }
    }

    //初始化数据
    private void sendStartHttp() {
        // Nothing is sent when showProgress returns false.
        if (showProgress()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", H_SharedPreferencesTools.getSP(H_Activity_PayOrder.this, "sp_userinfo", "user_id"));
            params.put("seller_id", payOrderInfo.sellerId);
            params.put("goods_id", payOrderInfo.goods_id);
            // HttpEncrypt turns the parameter map into the multipart body the api methods accept.
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
            apiService.getImmediatelyPlay(requestBody).enqueue(new Callback<H_ImmediatelyPlayInfo>() {
                @Override
                public void onResponse(Call<H_ImmediatelyPlayInfo> call, Response<H_ImmediatelyPlayInfo> response) {
                    if (response.isSuccessful()) {
                        String status = response.body().status;
                        // Status "1" means success. Any other status shows the server's own text,
                        // and result stays as it was.
                        if (status.equals("1")) {
                            result = response.body().result;
                            setView();
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // Every branch ends by cancelling the call and hiding the progress indicator,
                    // so it never stays on screen.
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_ImmediatelyPlayInfo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    //重新计算金额
    public void sendCalculateIndentPriceHttp(String goods_id, String timer, String coupon_id, String user_id, String changeType) {
        if (showProgress()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("goods_id", goods_id);
            params.put("timer", timer);
            params.put("coupon_id", coupon_id);
            params.put("user_id", user_id);
            // Falls back to "0" for both fields when either one is null, so the request never
            // carries a null value.
            if (card_type != null && card_id != null) {
                params.put("card_type", card_type);
                params.put("card_id", card_id);
            } else {
                params.put("card_type", "0");
                params.put("card_id", "0");
            }
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
            apiService.getCalculateIndentPrice(requestBody).enqueue(new Callback<H_CalculateIndentPriceInfo>() {
                @Override
                public void onResponse(Call<H_CalculateIndentPriceInfo> call, Response<H_CalculateIndentPriceInfo> response) {
                    if (response.isSuccessful()) {
                        String status = response.body().status;
                        if (status.equals("1")) {
                            // For typed input, the requested quantity is applied directly instead
                            // of being stepped by one, since the new value can differ from timer
                            // by any amount.
                            if (changeType.equals("inputnum")) {
                                //输入数量弹窗 特殊处理
                                edOrderCountNum.setText(timer);
                                order_amount = response.body().result.order_amount;
                                allPrice.setText(order_amount);
                                try {
                                    // The parameter timer shadows the field, so the field has to
                                    // be written through the outer-instance reference. If the text
                                    // cannot be parsed, the screen is closed.
                                    H_Activity_PayOrder.this.timer = Integer.parseInt(timer);//数量
                                } catch (NumberFormatException e) {
                                    H_ToastUtil.show("支付异常，请重新支付");
                                    finish();
                                    e.printStackTrace();
                                }
                                initCoupon(response.body().result);//更新优惠券信息
                            } else {
                                againSetView(response.body().result, changeType);
                            }
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_CalculateIndentPriceInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_order_back:
                finish();
                break;
            case R.id.ed_order_count_num:
                setChangeNum();
                break;
            case R.id.bt_order_count_add:
                // The code proceeds only when isFastShortClick returns true, which gates repeated
                // taps.
                if (H_Check.isFastShortClick()) {
                    // The plus button stops at 999, which is also the largest value the 3-digit
                    // input dialog allows.
                    if (timer >= 999) {
                        H_ToastUtil.show("你已近超过了最大下单数量");
                    } else {
                        //增加
                        sendCalculateIndentPriceHttp(payOrderInfo.goods_id, "" + (timer + 1), "0"
                                , H_SharedPreferencesTools.getSP(H_Activity_PayOrder.this, "sp_userinfo", "user_id"), "addordercont");
                    }
                }
                break;
            case R.id.bt_order_count_delete:
                if (H_Check.isFastShortClick()) {
                    // The minus button only works above 1, so stepping never takes the quantity
                    // below 1.
                    if (timer > 1) {
                        //减少
                        sendCalculateIndentPriceHttp(payOrderInfo.goods_id, "" + (timer - 1), "0"
                                , H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"), "subtractordercont");
                    }
                }
                break;
            case R.id.rl_order_slogan://优惠券
                // Passes the goods id and current quantity to the coupon page. The chosen coupon
                // comes back as event 1048616, not as an activity result.
                H_CouponInfo couponInfo = new H_CouponInfo();
                couponInfo.goods_id = payOrderInfo.goods_id;
                couponInfo.timer = "" + timer;
                startActivity(new Intent(H_Activity_PayOrder.this, H_Activity_Coupon.class)
                        .putExtra("CouponInfo", couponInfo)
                        .putExtra("form", "X_Activity_Order"));
                break;
            case R.id.rl_order_zhekou://折扣卡
                // Cards can only be chosen when is_discount is "1". The current card_id goes to
                // the chooser, and its reply is read in onActivityResult.
                if (result.confirmInfo.is_discount != null && result.confirmInfo.is_discount.equals("1")) {
                    startActivityForResult(new Intent(H_Activity_PayOrder.this, H_Activity_ZheKouKa.class).putExtra("card_id", card_id), 1001);
                } else {
                    H_ToastUtil.show("该服务不支持折扣卡");
                }
                break;
            case R.id.bt_order_payment://下单支付
                // Returns silently when isFastTowClick reports false.
                if (!H_Check.isFastTowClick()) {
                    return;
                }
                if (H_Check.isTeenagerMode(mContext)) {
                    H_ToastUtil.show("当前无法支付，请先关闭青少年模式");
                    return;
                }
                // Re-reads the quantity from the displayed text, which was set from integer
                // values, then checks it against empty, 0 and an upper bound of 1000.
                String s = edOrderCountNum.getText().toString();
                if (s == null || s.equals("")) {
                    timer = 0;
                    H_ToastUtil.show("购买数量不能为空");
                    return;
                }
                timer = Integer.parseInt(s);
                if (timer == 0) {
                    H_ToastUtil.show("购买数量不能为0");
                    return;
                }
                if (timer > 1000) {
                    H_ToastUtil.show("购买数量不能为大于1000");
                    return;
                }
                // For "cod", a total shown as "0" is submitted directly. Otherwise the selected
                // entry's balance is compared with the total as doubles: balance "50.00" against
                // total "30" submits, while "20" against "30" opens the recharge dialog.
                if (payType.equals("cod")) {
                    String ispay = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "ispay");
                    // This is an exact text match, so "0.00" does not match and goes on to the
                    // balance comparison instead.
                    if (allPrice.getText().toString().equals("0")) {
                        //应付金额为0直接支付
                        sendPayHttp(payOrderInfo.goods_id, H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"), timer + "", "cod", changeCouponID, "");
                        return;
                    }
                    // Balance comes from the selected list entry, which event 1048644 refreshes
                    // only for index 0.
                    Double balance = Double.parseDouble(result.paymentList.get(payPosition).getUser_money());
                    Double amountToPay = Double.parseDouble(allPrice.getText().toString());
                    if (balance >= amountToPay) {
                        //余额充足直接支付
                        sendPayHttp(payOrderInfo.goods_id, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"), timer + "", "cod", changeCouponID, "");
                    } else {
                        // Button index 1 is the second button, "去充值", which opens the recharge
                        // screen; the first button, "取消", does nothing.
                        new H_MyDialog(mContext, null, "余额不足赶快去充值吧", "取消", "去充值", new H_MyDialogListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 1) {
                                    startActivity(new Intent(H_Activity_PayOrder.this.mContext, H_Activity_My_ZuanShi.class));
                                }
                            }
                        });
                    }
                    return;
                }
                // Methods other than "cod" are submitted straight away with an empty password, and
                // the chosen channel takes over in the submit response.
                sendPayHttp(payOrderInfo.goods_id, H_SharedPreferencesTools.getSP(H_Activity_PayOrder.this, "sp_userinfo", "user_id"), timer + "", payType, changeCouponID, "");

                break;
        }
    }

    /**
     * H_DialogTools.show may return null, in which case no dialog appears. The dialog cannot be
     * cancelled by tapping outside or back, and input is capped at 3 characters.
     */
    private void setChangeNum() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.h_dialog_input, null);
        Dialog dialog = H_DialogTools.show(mContext, inflate);
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(false);
        EditText editText = inflate.findViewById(R.id.editText);
        editText.setHint("请输入数量");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        TextView tvBt0 = inflate.findViewById(R.id.tvBt0);
        tvBt0.setText("取消");
        TextView tvBt1 = inflate.findViewById(R.id.tvBt1);
        tvBt1.setText("确定");
        tvBt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_PayOrder.this);
            }
        });
        tvBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int s = Integer.parseInt(editText.getText().toString());
                    if (s > 0) {
                        dialog.dismiss();
                        if (timer != s) {
                            sendCalculateIndentPriceHttp(payOrderInfo.goods_id, "" + s, "0"
                                    , H_SharedPreferencesTools.getSP(H_Activity_PayOrder.this.mContext, "sp_userinfo", "user_id"), "inputnum");
                        }
                    } else {
                        H_ToastUtil.show("输入值不能为零");
                    }
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_PayOrder.this);
                } catch (NumberFormatException e) {
                    H_ToastUtil.show("输入格式异常");
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_PayOrder.this);
                    e.printStackTrace();
                }
            }
        });
        // Prefills the field with the current quantity, so confirming without an edit sends no
        // request.
        editText.setText(edOrderCountNum.getText().toString());
    }

    /**
     * Shows the password popup at the bottom of layoutContent. Once the password is entered, the
     * order is submitted as "cod" with that password.
     */
    public void setInputKeyPopwindo() {
        H_PopEnterPassword popEnterPassword = new H_PopEnterPassword(H_Activity_PayOrder.this, order_amount, "余额支付");

        popEnterPassword.showAtLocation((View) H_Activity_PayOrder.this.findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnInputFinishClickListerer(new H_PopEnterPassword.OnInputFinishClickListener() {
            @Override
            public void onItemClick(String text) {
                sendPayHttp(payOrderInfo.goods_id, H_SharedPreferencesTools.getSP(H_Activity_PayOrder.this.mContext, "sp_userinfo", "user_id"), "" + timer, "cod", changeCouponID, text);
            }
        });
    }


    /**
     * Submits the order. The network check and the isPlay guard run first, so a second tap during
     * a request only shows a toast.
     */
    public void sendPayHttp(String goods_id, String user_id, String timer, String pay_code, String coupon_id, String pay_password) {
        //提示
        if (!H_Check.isNetworkConnected(mContext)) {
            H_ToastUtil.show("请检查网络");
            return;
        }
        if (isPlay) {
            H_ToastUtil.show("正在请求网络请稍等...");
            return;
        }
        // isPlay is raised before the asynchronous call and lowered in both callbacks and in the
        // catch, so a thrown exception does not leave submission blocked.
        isPlay = true;
        HashMap<String, String> params = new HashMap<>();
        try {

            params.put("order_type", "1");
            params.put("timer", timer);
            params.put("pay_code", pay_code);        //支付方式
            params.put("coupon_id", coupon_id);    //优惠券id
            params.put("user_id", user_id);
            params.put("goods_id", goods_id);
            // Empty unless the call came from the password popup.
            params.put("pay_password", pay_password);//支付密码
            if (card_type != null && card_id != null) {
                params.put("card_type", card_type);//折扣卡类型
                params.put("card_id", card_id);        //折扣卡ID
            } else {
                params.put("card_type", "0");//折扣卡类型
                params.put("card_id", "0");        //折扣卡ID
            }
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
            apiService.getSubmitOrder(requestBody).enqueue(new Callback<H_SubmitOrderInfo>() {
                @Override
                public void onResponse(Call<H_SubmitOrderInfo> call, Response<H_SubmitOrderInfo> response) {
                    isPlay = false;
                    if (response.isSuccessful()) {
                        // On status "1", pay_status "1" means the order is already settled, so the
                        // finish page opens at once. Otherwise the pay_code picks the channel, and
                        // each channel saves "sp_paytype_pay" under "sp_pay_style" before handing
                        // off.
                        if (response.body().status.equals("1")) {
                            H_ToastUtil.show(response.body().text);
                            responsePay = response;

                            // Label for the statistics only. "adaalipay" keeps this default value,
                            // and unknown codes get "支付方式".
                            String payMethod = "支付宝";
                            if (response.body().result.pay_status.equals("1")) {
                                //余额直接成功
                                startPayFinishActivity();
                                payMethod = "余额";
                            } else {
                                //未直接支付成功，按支付方式发起支付
                                if (pay_code.equals("weixin")) {
                                    H_SharedPreferencesTools.saveSignSP(H_Activity_PayOrder.this, "sp_pay_style", "sp_paytype_pay");

                                    //微信
                                    H_PayTools.payWX(response.body().result.created, response.body().result.prepay_id, H_Activity_PayOrder.this);
                                    payMethod = "微信";
                                } else if (pay_code.equals("alipay")) {
                                    H_SharedPreferencesTools.saveSignSP(H_Activity_PayOrder.this, "sp_pay_style", "sp_paytype_pay");

                                    //支付宝支付
                                    postHttpZFB(response.body().result.order_amount, response.body().result.order_sn);
                                    payMethod = "支付宝";
                                } else if (pay_code.equals("adaweixin")) {
                                    H_SharedPreferencesTools.saveSignSP(H_Activity_PayOrder.this, "sp_pay_style", "sp_paytype_pay");

                                    //ada微信
                                    adapayHttp(response.body().result, pay_code);
                                    payMethod = "微信";
                                } else if (pay_code.equals("adaalipay")) {
                                    H_SharedPreferencesTools.saveSignSP(H_Activity_PayOrder.this, "sp_pay_style", "sp_paytype_pay");

                                    //ada支付宝
                                    adapayHttp(response.body().result, pay_code);
                                } else {
                                    payMethod = "支付方式";
                                }
                            }
                            // The statistics are wrapped in their own try, so missing fields
                            // cannot disturb the payment already started. The amount is truncated
                            // to an int ("29.9" becomes 29) and stays 0 if parsing fails.
                            try {
                                final String finalPaycode = payMethod;
                                String coupon_name = "无";
                                String discountCard_name = "无";
                                if (coupon != null) {
                                    if (coupon.coupon_name != null && !coupon.coupon_name.equals("")) {
                                        coupon_name = coupon.coupon_name;
                                    }
                                }
                                if (card_zhekou != null && !card_zhekou.equals("")) {
                                    discountCard_name = card_zhekou;
                                }
                                String allPrice_s = H_Activity_PayOrder.this.allPrice.getText().toString();
                                int consumption_s = 0;
                                try {
                                    consumption_s = (int) Double.parseDouble(allPrice_s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                storeGIO("" + goods_id
                                        , "" + result.services.name
                                        , "" + result.services.cate_name
                                        , "" + result.userInfo.seller_id
                                        , "" + result.confirmInfo.shop_price
                                        , "" + timer
                                        , "" + finalPaycode
                                        , "" + coupon_name
                                        , "" + discountCard_name
                                        , "" + responsePay.body().result.order_id
                                        , consumption_s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.body().status.equals("5")) {
                            H_ToastUtil.show(response.body().text);
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // The call is cancelled after handling whatever the response contained.
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_SubmitOrderInfo> call, Throwable t) {
                    isPlay = false;
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } catch (Exception e) {
            isPlay = false;
            e.printStackTrace();
        }
    }

    //保存支付统计数据
    private void storeGIO(String playlistId_var, String projectType_var, String projectAttributes_var,
                          String playlistUserId_var, String hourPrice_var, String paymentAmount_var,
                          String paymentMethod_var, String couponName_var, String discountCardName_var,
                          String orderId_var, int consumptionMoney_var) {
        // Copies the eleven values into one model and stores it on the application object.
        H_GIOPayModle giopayModle = new H_GIOPayModle();
        giopayModle.playlistId_var = playlistId_var;
        giopayModle.projectType_var = projectType_var;
        giopayModle.projectAttributes_var = projectAttributes_var;
        giopayModle.playlistUserId_var = playlistUserId_var;
        giopayModle.hourPrice_var = hourPrice_var;
        giopayModle.paymentAmount_var = paymentAmount_var;
        giopayModle.paymentMethod_var = paymentMethod_var;
        giopayModle.couponName_var = couponName_var;
        giopayModle.discountCardName_var = discountCardName_var;
        giopayModle.orderId_var = orderId_var;
        giopayModle.consumptionMoney_var = consumptionMoney_var;
        application.setGIOPayModle(giopayModle);
    }


    //ADA支付
    private void adapayHttp(H_SubmitOrderInfo.infoData result, String pay_code) {
        // The request sends the payType field, while the branch below uses the pay_code argument;
        // the non-cod submit passes payType itself, so on that path the two match. A null reply
        // shows "获取数据失败".
        H_HttpPayTools.AdaOrderPay(mContext, result.order_sn, payType, new H_ChatRoom_OrderPay() {
            @Override
            public void Complete(H_ResultInfo adaPayInfo) {
                if (adaPayInfo != null) {
                    if (pay_code.equals("adaalipay")) {
                        //支付宝支付
                        adaPay(adaPayInfo.result.adaalipay);
                    } else if (pay_code.equals("adaweixin")) {
                        //微信支付
                        H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                        H_PayTools.payWXSmall(adaPayInfo.result.adaweixin.appId, adaPayInfo.result.adaweixin.userName, adaPayInfo.result.adaweixin.path, mContext);
                    } else if (pay_code.equals("yopweixin")) {
                        //微信支付
                        H_SharedPreferencesTools.saveSignSP(mContext, "sp_pay_style", "sp_paytype_rechareg");
                        H_PayTools.payWXSmall(adaPayInfo.result.yopweixin.appId, adaPayInfo.result.yopweixin.userName, adaPayInfo.result.yopweixin.path, mContext);
                    }
                } else {
                    H_ToastUtil.show("获取数据失败");
                }
            }
        });
    }

    /**
     * 发起ADA支付
     */
    public void adaPay(String payInfo) {
        // Result code "0000" counts as success: it shows a toast and posts event 1048578, which
        // receiveEvent turns into the finish page using responsePay. Any other code shows "支付失败".
        AdaPay.doPay(H_Activity_PayOrder.this, payInfo, new PayCallback() {
            @Override
            public void onPayment(PayResult result) {
                // 支付完成后执行的回调函数
                if (result.getResultCode().equals("0000")) {
                    //支付成功
                    H_ToastUtil.show("支付成功");
                    H_EventBusUtil.sendEvent(new H_Event<>(1048578));
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Requests the payment configuration with type "1" for the order number. On status "1", the
     * amount passed on is the server's pay_money, not payPriceMsg; status "2" shows the server
     * text, and a failed call shows nothing.
     */
    private void postHttpZFB(String payPriceMsg, String payOrderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("order_sn", payOrderId);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        apiService.getAlipayConfig(requestBody).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.body() != null && response.body().status.equals("1")) {
                    ZFBPay.payZFB(H_Activity_PayOrder.this
                            , response.body().result.notify_url//回调地址
                            , response.body().result.merchant_private_key//私钥
                            , response.body().result.app_id//应用ID
                            , response.body().result.system_time//时间
                            , "" + response.body().result.pay_money//订单总价
                            , payOrderId
                            , "支付订单" + payOrderId);
                } else if (response.body() != null && response.body().status.equals("2")) {
                    H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //折扣卡选择返回
        if (1001 == resultCode) {
            if (data != null) {
                String type = data.getStringExtra("type");
                if (type != null && type.equals("finish") && data.getStringExtra("card_type") != null && data.getStringExtra("card_id") != null) {
                    String card_money = data.getStringExtra("card_money");
                    card_type = data.getStringExtra("card_type");
                    card_id = data.getStringExtra("card_id");
                    card_zhekou = data.getStringExtra("card_zhekou");
                    //重新计算金额
                    sendCalculateIndentPriceHttp(payOrderInfo.goods_id, timer + "", changeCouponID
                            , H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"), "cardzhekou");
                    //设置view
                    if (card_type.equals("1")) {
                        tvzhekou_a.setVisibility(View.GONE);
                        zhekou_b1.setVisibility(View.VISIBLE);
                        zhekou_b1.setText(card_zhekou + "折");
                        zhekou_b2.setVisibility(View.VISIBLE);
                        zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + "0" + "</font>元"));
                    } else if (card_type.equals("2")) {
                        tvzhekou_a.setVisibility(View.GONE);
                        zhekou_b1.setVisibility(View.VISIBLE);
                        zhekou_b1.setText(card_zhekou + "折");
                        zhekou_b2.setVisibility(View.VISIBLE);
                        zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + "0" + "</font>元"));
                    } else if (card_type.equals("3")) {
                        tvzhekou_a.setVisibility(View.VISIBLE);
                        tvzhekou_a.setText("首次购买" + card_money + "元");
                        zhekou_b1.setVisibility(View.VISIBLE);
                        zhekou_b1.setText(card_zhekou + "折");
                        zhekou_b2.setVisibility(View.VISIBLE);
                        zhekou_b2.setText(Html.fromHtml("折扣省<font color='#FF5050'>" + "0" + "</font>元"));
                    }
                }
            }
        }
    }

    //设置优惠券
    private void setCoupon(H_UseCouponInfo.Coupon data) {
        // Stores the coupon and its id, then shows the trimmed name. The "changecoupon" reply
        // refreshes only the total and saving line, so the name stays on screen.
        coupon = data;
        changeCouponID = coupon.id;
        CouponSlogan.setText(coupon.coupon_name.trim());
        CouponSlogan.setBackgroundResource(R.drawable.transparent_order);
        CouponSlogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        CouponSlogan.setTextColor(Color.WHITE);
        //重新计算金额
        sendCalculateIndentPriceHttp(payOrderInfo.goods_id, timer + "", changeCouponID
                , H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"), "changecoupon");
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true; receiveEvent below relies on bus events reaching this activity.
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Event codes are compared as plain integers.
        switch (event.getCode()) {
            case 1048616://选择优惠券
                setCoupon((H_UseCouponInfo.Coupon) event.getData());
                break;
            case 1048578://支付完成
                // Opens the finish page only when a submit response with a non-empty order_id
                // exists, so a success event that arrives before any order is submitted is
                // ignored.
                if (responsePay != null) {
                    if (responsePay.body().result.order_id != null && !responsePay.body().result.order_id.equals("")) {
                        try {
                            startPayFinishActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Clears the card choice and redraws the card views from the initial payload's
            // user_discount. It then reprices with the current coupon id, using "changecoupon" so
            // the reply updates only the total and saving line.
            case 1048599://取消优惠卡
                //取消
                card_type = "0";
                card_id = "0";
                card_zhekou = "";
                //设置view
                setZhekouKaView();
                //重新计算金额
                sendCalculateIndentPriceHttp(payOrderInfo.goods_id, timer + "", changeCouponID
                        , H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"), "changecoupon");
                break;
            case 1048644://更新余额
                String s = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_money");
                // Copies the stored user_money into entry 0 only; other entries keep their old
                // balance.
                result.paymentList.get(0).setUser_money(s);
                break;
            default:
                break;
        }
    }

    /**
     * Posts event 1048617 before anything else, builds the finish info from payOrderInfo and
     * responsePay, opens the finish page and closes this one. responsePay must be non-null here.
     */
    private void startPayFinishActivity() {
        //跳转到支付完成页面
        H_EventBusUtil.sendEvent(new H_Event<>(1048617));

        H_PayFinishInfo payFinishInfo = new H_PayFinishInfo();
        payFinishInfo.perfect_number = payOrderInfo.perfect_number;
        payFinishInfo.order_id = responsePay.body().result.order_id;
        payFinishInfo.seller_id = payOrderInfo.sellerId;
        payFinishInfo.total_amount = responsePay.body().result.total_amount;
        payFinishInfo.order_amount = responsePay.body().result.order_amount;// 支付
        payFinishInfo.save = responsePay.body().result.decline;//帮你省
        startActivity(new Intent(this, H_Activity_PayFinish.class)
                .putExtra("PayFinishInfo", payFinishInfo));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();
    }

    @Override
    protected int initLayout() {
        // Layout this activity inflates; it must contain every view id bound or looked up above,
        // including layoutContent.
        return R.layout.h_activity_pay_order;
    }
}
