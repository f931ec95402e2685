/*
 * Shows one order from the seller's side and lets the seller act on it. initData reads the order
 * id from the intent and calls sendHttp, which posts it to getSellerOrderInfo. On a status of "1"
 * it stores the payload in result and calls setView. setView fills the labels and, from status,
 * pay_status, begin_time and reStatus, stores in payType the label that payButton later uses to
 * route a tap on tvPlay. Each seller action ends by posting an H_Event and calling sendHttp again,
 * so the screen is redrawn from fresh server data rather than patched locally.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_entity.H_OrderDetailsInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerAcceptlListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerAgreementRefundListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerCancelListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerRefuseRefundListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerstartListener;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.order.H_SellerAcceptOrderTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerAgreementRefundTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerCancelOrderTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerRefuseRefundTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerStartOrderTools;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 卖家订单详情
 */
public class H_Activity_SellerOrderDetails extends BaseActivity {

    @BindView(R.id.iv_detail_portrait)
    ImageView imLoge;
    @BindView(R.id.imTouxiang)
    ImageView imTouxiang;
    /**
     * Serves both as the cancel button and, when a refund is pending, as the refuse button;
     * doClick tells the two apart by re-checking the order state, not the text.
     */
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.tv_detail_evaluate)
    TextView titleState;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Main action button whose meaning is held in payType rather than in its displayed text, which
     * differs for the refund case ("同意" vs "同意与拒绝").
     */
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvGameCont)
    TextView tvGameCont;
    @BindView(R.id.tvGamePrice)
    TextView tvGamePrice;
    @BindView(R.id.tvDiscounts)
    TextView tvDiscounts;
    @BindView(R.id.ActualPayment)
    TextView tvActualPayment;
    @BindView(R.id.tvActuaLactual)
    TextView tvActuaLactual;
    @BindView(R.id.orderID)
    TextView orderID;
    @BindView(R.id.payStyle)
    TextView payStyle;
    @BindView(R.id.placeAnOrderTime)
    TextView placeAnOrderTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.gameType)
    TextView gameType;
    @BindView(R.id.llVictoryOrDefeat)
    LinearLayout llVictoryOrDefeat;
    @BindView(R.id.tvSheng)
    TextView tvSheng;
    @BindView(R.id.tvFu)
    TextView tvFu;
    /**
     * Status panel whose visibility setView changes only in the branch where tvPlay is hidden.
     */
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.popBack)
    View popBack;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.ll_ZheKouKa)
    LinearLayout ll_ZheKouKa;
    @BindView(R.id.tv_ZheKouKa)
    TextView tv_ZheKouKa;

    /**
     * Order id from the intent extra "order_id"; sendHttp sends this, while the action methods
     * send result.order_id instead.
     */
    private String mOrderId;
    /**
     * Set only in setView, to one of the four literal strings that payButton compares against.
     */
    private String payType;
    /**
     * Last detail payload whose status was "1"; null until that first response, and every action
     * reads its ids and counts from it.
     */
    private H_OrderDetailsInfo.resultData result;
    /**
     * Copied from result on each successful load and passed through unchanged to
     * H_SellerCancelOrderTools.
     */
    private String sellerCancelCount;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_seller_order_details;
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("order_id");
        tvTitle.setText("订单详情");
        // The int passed to sendHttp goes unchanged to HttpTools.isShowDialog and isCloseDialog: 1
        // here and after most actions, 2 for pull-to-refresh, 0 after accepting.
        sendHttp(1);
        setListenenr();
    }

    private void setListenenr() {
        // Pull-down refresh only; load-more is switched off because the screen shows a single
        // order.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms, then reloads with type 2, so that the matching isCloseDialog call
                // gets xRefreshView with that same type.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                }, 500);
            }
        });
    }

    /**
     * Click handler dispatching on the tapped view's id; it is public and takes a View, the form a
     * layout onClick attribute calls.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvCope:
                // Copying needs the loaded order, so a tap before the first successful response
                // does nothing.
                if (result == null) {
                    break;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies order_sn, the number shown as "订单号", not the order_id used in requests.
                clipboardManager.setText(result.order_sn);
                H_ToastUtil.show("复制成功");
                break;
            case R.id.startMsg:
                // goChat is wrapped so any exception it throws is only printed and the screen
                // stays open.
                try {
                    IntoChatTools.goChat(mContext, result.perfect_number, "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvPlay:
                payButton();
                break;
            case R.id.cancelOrder://取消订单
                // Uses the same refund-pending condition as setView (status "5", reStatus "0"),
                // where the button was relabelled "拒绝"; in that state a tap refuses the refund,
                // otherwise it cancels the order.
                if (result.status.equals("5") && result.reStatus.equals("0")) {//拒绝
                    refuseRefund();
                } else {
                    cancelOrder();
                }
                break;
        }
    }

    /**
     * 支付按钮执行判断
     */
    private void payButton() {
        // These literals must match those assigned in setView exactly, since payType carries no
        // other meaning; changing a label in one place without the other leaves the tap unhandled.
        if (payType.equals("接受订单")) {//接受订单
            acceptOrder();
        } else if (payType.equals("开始服务")) {//开始服务
            startOrder();
        } else if (payType.equals("结束服务")) {//结束服务
            finishOrder();
        } else if (payType.equals("同意与拒绝")) {//同意、拒绝
            agreementRefund();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends the sellerCancelCount from the last detail response; the msg given to Complete is
        // not used here.
        H_SellerCancelOrderTools.cancelOrder(mContext, result.order_id, result.seller_id, sellerCancelCount, new H_OrderSellerCancelListener() {
            @Override
            public void Complete(String msg) {
                // Other screens are told through an event with a fixed code, then this screen
                // reloads with type 1.
                H_EventBusUtil.sendEvent(new H_Event(1048584));
                sendHttp(1);
            }
        });
    }

    /**
     * 同意
     */
    private void agreementRefund() {
        // Unlike the other actions it also sends cat_id and return_num from the loaded order.
        H_SellerAgreementRefundTools.agreementRefund(mContext, result.order_id, result.seller_id, result.cat_id, result.return_num, new H_OrderSellerAgreementRefundListener() {
            @Override
            public void Complete() {
                H_EventBusUtil.sendEvent(new H_Event(1048585));
                sendHttp(1);
            }
        });
    }

    /**
     * 拒绝
     */
    private void refuseRefund() {
        // Reached only from the cancelOrder button in refund-pending state, via doClick.
        H_SellerRefuseRefundTools.refuseRefund(mContext, result.order_id, result.seller_id, new H_OrderSellerRefuseRefundListener() {
            @Override
            public void Complete() {
                H_EventBusUtil.sendEvent(new H_Event(1048592));
                sendHttp(1);
            }
        });
    }

    /**
     * 结束订单
     */
    private void finishOrder() {
        // Unlike the other actions, this one builds its request here and asks for no confirmation;
        // goods_num is sent under the key "now_num".
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", result.order_id);
        map.put("now_num", result.goods_num);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getEndOrder(body).enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()) {
                    // Only a body status of "1" posts the event and reloads; any other status
                    // leaves the screen unchanged without a message, while a non-2xx response
                    // shows the error toast.
                    if (response.body().status.equals("1")) {
                        H_EventBusUtil.sendEvent(new H_Event(1048593));
                        sendHttp(1);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_OperationOrderInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * 开始订单
     */
    private void startOrder() {
        // Only a click value of 1 from the dialog listener starts the service; any other value
        // does nothing.
        new H_MyDialog(mContext, null, "你确定开始服务吗？", "取消", "开始", new H_MyDialogListener() {
            @Override
            public void onClick(int click) {
                if (click == 1) {
                    H_SellerStartOrderTools.startOrder(mContext, result.order_id, new H_OrderSellerstartListener() {
                        @Override
                        public void Complete() {
                            H_EventBusUtil.sendEvent(new H_Event(1048594));
                            sendHttp(1);
                        }
                    });
                }
            }
        });

    }

    /**
     * 接受订单
     */
    private void acceptOrder() {
        new H_MyDialog(mContext, null, "您确定要接受此订单吗？", "取消", "接受", new H_MyDialogListener() {
            @Override
            public void onClick(int click) {
                if (click == 1) {
                    H_SellerAcceptOrderTools.acceptOrder(mContext, result.order_id, result.seller_id, new H_OrderSellerAcceptlListener() {
                        @Override
                        public void Complete() {
                            H_EventBusUtil.sendEvent(new H_Event(1048595));
                            // Reloads with type 0, unlike the other actions, which use 1.
                            sendHttp(0);
                        }
                    });
                }
            }
        });
    }

    /**
     * The user id comes from shared preferences "sp_userinfo", and source_id is always sent as
     * "3".
     */
    private void sendHttp(final int type) {
        HttpTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", mOrderId);
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("source_id", "3");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getSellerOrderInfo(body).enqueue(new Callback<H_OrderDetailsInfo>() {
            @Override
            public void onResponse(Call<H_OrderDetailsInfo> call, Response<H_OrderDetailsInfo> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with a status other than "1" keeps the previous result and shows
                    // the server's text.
                    if (response.body().status.equals("1")) {
                        result = response.body().result;
                        sellerCancelCount = result.sellerCancelCount;
                        setView();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // Closes the indicator with true on any HTTP response, including errors, and with
                // false only when the call itself fails.
                HttpTools.isCloseDialog(type, true, H_Activity_SellerOrderDetails.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_OrderDetailsInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                HttpTools.isCloseDialog(type, false, H_Activity_SellerOrderDetails.this, null, xRefreshView);
                call.cancel();
            }
        });
    }

    /**
     * Does nothing while result is null; it otherwise rewrites every label from result on each
     * successful load.
     */
    public void setView() {
        if (result != null) {
            try {
                // Image loading is wrapped so that a failure there does not stop the rest of the
                // screen from being filled.
                H_ImageLoadUtils.setCirclePerchPhotoRank(this, result.head_pic, imTouxiang);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Status "5" shows returnStatus in the title in place of order_status.
            if (result.status.equals("5")) {
                titleState.setText(result.returnStatus);
            } else {
                titleState.setText(result.order_status);
            }
            tvName.setText(result.nickname);
            tvGameName.setText(result.name);
            tvGameCont.setText("x" + result.goods_num);
            tvGamePrice.setText(result.member_goods_price + " 钻石");
            // A missing promotion amount is shown as "0 钻石" rather than "null 钻石".
            if (result.order_prom_amount == null) {
                tvDiscounts.setText("0 钻石");
            } else {
                tvDiscounts.setText(result.order_prom_amount + " 钻石");
            }

            // The discount-card row appears only when card_money is present and not the exact
            // string "0".
            if (result.card_money == null || result.card_money.equals("0")) {
                ll_ZheKouKa.setVisibility(View.GONE);
            } else {
                ll_ZheKouKa.setVisibility(View.VISIBLE);
                tv_ZheKouKa.setText(result.card_money + "钻石");
            }

            // Order types "1" and "2" share one label and "3" has another; any other type leaves
            // gameType's text as it was.
            if (result.order_type.equals("1") || result.order_type.equals("2")) {
                gameType.setText("陪玩服务");
            } else if (result.order_type.equals("3")) {
                gameType.setText("上分服务");
            }
            // order_amount fills the ActualPayment view and seller_commission fills
            // tvActuaLactual.
            tvActualPayment.setText(result.order_amount + "钻石");
            tvActuaLactual.setText(result.seller_commission + "钻石");

            orderID.setText("订单号：" + result.order_sn);
            payStyle.setText("支付方式：" + result.pay_name);
            placeAnOrderTime.setText("下单时间：" + result.add_time);

            if (result.order_type.equals("1") || result.order_type.equals("2")) {
                gameType.setText("陪玩服务");
            } else if (result.order_type.equals("3")) {
                gameType.setText("上分服务");
            }

            // Win and loss counts are shown only for order type "3" at status "2", "4" or "6", the
            // same set that shows rlStatus further down.
            if (result.order_type.equals("3") && (result.status.equals("2") || result.status.equals("4") || result.status.equals("6"))) {
                llVictoryOrDefeat.setVisibility(View.VISIBLE);
                tvSheng.setText(result.victory_num);
                tvFu.setText(result.defeat_num);
            }

            // Text, background and colour are reset here because the refund branch below restyles
            // this same view as "拒绝".
            if (result.is_cancel.equals("1")) {//可取消订单
                cancelOrder.setVisibility(View.VISIBLE);
                cancelOrder.setText("取消订单");
                cancelOrder.setBackgroundResource(R.drawable.button_shape_theme);
                cancelOrder.setTextColor(Color.WHITE);
            } else {
                cancelOrder.setVisibility(View.GONE);
            }

            // The first matching branch wins; for example, status "1" with begin_time "0" gives
            // "开始服务", while begin_time "12" parses to 12 > 0 and gives "结束服务".
            if (result.status.equals("0") && result.pay_status.equals("1")) {//接受订单
                payType = "接受订单";
                tvPlay.setVisibility(View.VISIBLE);
                tvPlay.setText("接受订单");
            } else if (result.status.equals("1") && result.begin_time.equals("0")) {//开始服务
                payType = "开始服务";
                tvPlay.setVisibility(View.VISIBLE);
                tvPlay.setText("开始服务");
            } else if (result.status.equals("1") && !result.begin_time.equals("") && Integer.parseInt(result.begin_time) > 0) {//结束服务
                payType = "结束服务";
                tvPlay.setVisibility(View.VISIBLE);
                tvPlay.setText("结束服务");
            }else if (result.status.equals("5") && result.reStatus.equals("0")) {//同意或拒绝退款
                payType = "同意与拒绝";
                tvPlay.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.VISIBLE);
                tvPlay.setText("同意");
                cancelOrder.setBackgroundResource(R.drawable.daoyuanjiao_touming_hui_shape);
                cancelOrder.setText("拒绝");
                tvPlay.setBackgroundResource(R.drawable.button_shape_theme);
            } else {//底部按钮消失
                tvPlay.setVisibility(View.GONE);
                if (result.is_cancel.equals("1")) {//底部消失，取消状态显示
                    rlStatus.setVisibility(View.VISIBLE);
                } else if (result.order_type.equals("3")) {//上分服务
                    if (result.status.equals("2") || result.status.equals("4") || result.status.equals("6")) {
                        rlStatus.setVisibility(View.VISIBLE);
                    } else {
                        rlStatus.setVisibility(View.GONE);
                    }
                } else {//无显示
                    rlStatus.setVisibility(View.GONE);
                }
            }
        }
    }
}
