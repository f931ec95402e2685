/*
 * Shows the details of an order the user bought and the actions allowed on it. initData reads the
 * order id from the intent and calls sendHttp, which stores the server reply in result and calls
 * setView. setView maps status, pay_status, order_type and is_cancel onto labels and visible
 * buttons, and stores the main action's label in payType. doClick later compares payType against
 * the same labels. Paying, cancelling and confirming each post an event-bus code and reload; three
 * incoming event codes also reload. Orders with a coupon show a floating red-packet icon that
 * fetches share content and opens a bottom share popup.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_InviteTextInfo;
import com.teldavex.yuyin.h_entity.H_OrderDetailsInfo;
import com.teldavex.yuyin.h_entity.H_PayListInfo;
import com.teldavex.yuyin.h_entity.H_PayOrderInfo;
import com.teldavex.yuyin.h_entity.H_RefundActivityInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_PayList;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderAffirmListener;
import com.teldavex.yuyin.h_interfaces.H_OrderCancelListener;
import com.teldavex.yuyin.h_interfaces.H_OrderPayListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.order.H_AffirmOderTools;
import com.teldavex.yuyin.h_tools.my.order.H_CancelOrderTools;
import com.teldavex.yuyin.h_tools.my.order.H_HttpPayTools;
import com.teldavex.yuyin.h_tools.my.order.H_PayOrderTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_FloatView;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我购买的陪玩订单详情界面
 */
public class H_Activity_MyBuyPlayDetails extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.popBack)
    View popBack;
    @BindView(R.id.imTouxiang)
    ImageView imTouxiang;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.gameType)
    TextView gameType;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvGamePrice)
    TextView tvGamePrice;
    @BindView(R.id.tvGameCont)
    TextView tvGameCont;
    @BindView(R.id.tvDiscounts)
    TextView tvDiscounts;
    @BindView(R.id.ActualPayment)
    TextView tvActualPayment;//实际支付
    @BindView(R.id.orderID)
    TextView orderID;
    @BindView(R.id.payStyle)
    TextView payStyle;
    @BindView(R.id.placeAnOrderTime)
    TextView placeAnOrderTime;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Despite its view id, this label shows the order's status text, which setView chooses.
     */
    @BindView(R.id.tv_detail_evaluate)
    TextView titleState;
    @BindView(R.id.iv_detail_portrait)
    ImageView imLoge;
    @BindView(R.id.llZhekou)
    LinearLayout llZhekou;
    @BindView(R.id.tvZhekou)
    TextView tvZhekou;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.reimburseOrder)
    TextView reimburseOrder;
    @BindView(R.id.ivHongBaoLoge)
    ImageView ivHongBaoLoge;
    /**
     * Floating container for the red-packet icon; setView makes it visible only when is_givecoupon
     * is "1".
     */
    @BindView(R.id.RelaMain)
    H_FloatView RelaMain;
    /**
     * Status area; only the no-payment fallback branch of setView changes its visibility.
     */
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.tvSheng)
    TextView tvSheng;
    @BindView(R.id.tvFu)
    TextView tvFu;
    @BindView(R.id.tvQuery)
    TextView tvQuery;
    @BindView(R.id.llVictoryOrDefeat)
    LinearLayout llVictoryOrDefeat;




    /**
     * Label of the main action button, assigned only in setView. doClick matches it against the
     * literal strings "去支付", "去评价", "确认订单" and "续单", so the strings in both places must stay
     * identical. It is null until setView assigns one of them.
     */
    private String payType;
    /**
     * Order id taken from the "order_id" intent extra; sent with every detail request and with the
     * coupon-link request.
     */
    private String mOrderId;
    /**
     * Latest order detail from the server, replaced on each successful load. Click handlers read
     * it; the copy, contact and refund cases check it for null first.
     */
    private H_OrderDetailsInfo.resultData result;
    /**
     * Popup built on each sharePopowindow call; the dismiss override and the cancel handler both
     * refer to it through this field.
     */
    private PopupWindow share_PopWindow;
    /**
     * Share image, title, content and link, all filled from the coupon-link reply just before the
     * share popup opens.
     */
    private String Red_mobShare_Img;
    private String Red_mobShare_title;
    private String Red_mobShare_content;
    private String Red_mobShare_link;



    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_buy_play_details;
    }
    /**
     * Returning true opts this screen into event-bus registration, which is what feeds
     * receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }



    @Override
    protected void receiveEvent(H_Event event) {
        // Three event codes all trigger the same full reload with type 1; any other code is
        // ignored.
        switch (event.getCode()) {
            case 1048578:
                sendHttp(1);
                break;
            case 1048579:
                sendHttp(1);
                break;
            case 1048582:
                sendHttp(1);
                break;
        }
    }

    @Override
    protected void initData() {
        // The order id must be read before the first sendHttp, because every request puts mOrderId
        // into its parameters.
        mOrderId = getIntent().getStringExtra("order_id");
        tvTitle.setText("订单详情");
        sendHttp(1);
        setListenenr();
    }

    //下拉
    private void setListenenr() {
        // Pull-down refresh is on and load-more is off, since the screen shows a single record
        // rather than a list.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms, then reloads with type 2 instead of 1. sendHttp passes that type,
                // together with the refresh view, to HttpTools when it opens and closes the
                // loading UI.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                }, 500);
            }
        });
    }


    //单击事件
    public void doClick(View v) {
        // One dispatcher for the screen's click targets, switched on view id; unknown ids do
        // nothing.
        switch (v.getId()) {
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.tvPlay://去支付、去评价、确认订单、续单
                // payType is the string that setView stored, so whatever label setView chose
                // decides which action runs here.
                if (payType.equals("去支付")) {
                    // Payment first fetches the available pay methods; the popup opens only when
                    // that call returns a non-null list, otherwise a toast reports the failure.
                    H_HttpPayTools.payList(mContext, new H_ChatRoom_PayList() {
                        @Override
                        public void Complete(H_PayListInfo info) {
                            if (info != null) {
                                PayPopowindow(info);
                            } else {
                                H_ToastUtil.show("获取数据失败");
                            }
                        }
                    });
                } else if (payType.equals("去评价")) {
                    httpCommentView();
                } else if (payType.equals("确认订单")) {
                    affirmOder();
                } else if (payType.equals("续单")) {
                    reOrder();
                }
                break;
            case R.id.tvCope://复制订单号
                // Copying is skipped until details have loaded.
                if (result == null) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(result.order_sn);
                H_ToastUtil.show("复制成功");
                break;
            case R.id.startMsg://联系大神
                // The seller's home page opens only when is_on_sale is exactly "1"; a missing
                // result, a null flag or any other value shows the delisted toast.
                if (result != null && result.is_on_sale != null && result.is_on_sale.equals("1")) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id" , result.seller_id);
                    startActivity(intent);
                } else {
                    H_ToastUtil.show("大神已下架此服务");
                }
                break;
            case R.id.cancelOrder://取消订单
                cancelOrder();
                break;
            case R.id.reimburseOrder://申请退款
                if (result == null) {
                    break;
                }
                // The refund screen gets category, order id and quantity packed into one object.
                // Intent.putExtra accepts it only as a Serializable or Parcelable extra.
                H_RefundActivityInfo RefundActivityInfo= new H_RefundActivityInfo();
                RefundActivityInfo.cat_id=result.cat_id;
                RefundActivityInfo.order_id=result.order_id;
                RefundActivityInfo.goods_num=result.goods_num;
                startActivity(new Intent(mContext, H_Activity_Refund.class).putExtra("RefundActivityInfo", RefundActivityInfo));
                break;
        }
    }

    /***
     * 续单
     */
    private void reOrder() {
        // Starts a new order form for the same seller, category, goods and name. result is read
        // without a null check; this path runs only when payType holds the reorder label, which
        // setView sets only after result is loaded.
        H_PayOrderInfo PayOrderInfo = new H_PayOrderInfo();
        PayOrderInfo.sellerId = result.seller_id;
        PayOrderInfo.cat_id = result.cat_id;
        PayOrderInfo.goods_id = result.goods_id;
        PayOrderInfo.goodname = result.name;
        PayOrderInfo.perfect_number = result.perfect_number;
        Intent intent = new Intent(mContext, H_Activity_PayOrder.class);
        intent.putExtra("PayOrderInfo", PayOrderInfo);
        startActivity(intent);
    }

    /**
     * 确认订单
     */
    private void affirmOder() {
        // Asks before confirming, since confirmation releases the funds to the seller. Only a
        // which value of 1 goes ahead; any other value closes without action.
        new H_MyDialog(mContext, null, "确认订单后，资金打到对方账户无法退款，确认订单吗？", "取消", "确认", new H_MyDialogListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    H_AffirmOderTools.affirmOder(result.order_id, result.seller_id, mContext, new H_OrderAffirmListener() {
                        @Override
                        public void Complete() {
                            // After the server confirms, the event tells other listeners, and the
                            // reload refreshes this screen's status and buttons.
                            H_EventBusUtil.sendEvent(new H_Event(1048581));
                            sendHttp(1);
                        }
                    });
                }
            }
        });
    }

    /**
     * 去评价
     */
    private void httpCommentView() {
        // The comment screen gets the seller id, nickname, avatar, order id and goods id from the
        // loaded result.
        Intent intent = new Intent(mContext, H_Activity_Comment.class);
        intent.putExtra("seller_id", result.seller_id);
        intent.putExtra("name", result.nickname);
        intent.putExtra("icon", result.head_pic);
        intent.putExtra("order_id", result.order_id);
        intent.putExtra("goods_id", result.goods_id);
        startActivity(intent);
    }

    //支付订单
    private void PayPopowindow(H_PayListInfo info) {
        // Pays order_amount for this order using the chosen pay list. popBack is passed in as the
        // dimmed backdrop; on completion the code posts an event and reloads.
        H_PayOrderTools.PayPopowindow(result.order_id, result.order_amount, result.order_sn, this, info, popBack, new H_OrderPayListener() {
            @Override
            public void Complete() {
                H_EventBusUtil.sendEvent(new H_Event(1048583));
                sendHttp(1);
            }
        });
    }

    //取消订单方法
    private void cancelOrder() {
        // Cancels by order id. On success it posts an event and reloads so the cancelled state
        // replaces the old buttons.
        H_CancelOrderTools.cancelOder(result.order_id, mContext, new H_OrderCancelListener() {
            @Override
            public void Complete() {
                H_EventBusUtil.sendEvent(new H_Event(1048580));
                sendHttp(1);
            }
        });
    }

    //订单详情
    private void sendHttp(final int type) {
        // type goes to HttpTools both here and when the request ends: 1 is used for initial and
        // event-driven loads, 2 for pull-to-refresh.
        HttpTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("order_id",mOrderId);
        // The current user id comes from the "sp_userinfo" shared preferences. source_id is always
        // sent as "3".
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        hashMap.put("source_id", "3");
        // HttpEncrypt.sendArgumentString turns the parameter map into the multipart body that the
        // API call expects.
        okhttp3.MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
        apiService.getOrderDetails(body).enqueue(new Callback<H_OrderDetailsInfo>() {
            @Override
            public void onResponse(Call<H_OrderDetailsInfo> call, Response<H_OrderDetailsInfo> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP reply still needs status "1"; any other status shows the
                    // server's text and keeps the previous result and screen.
                    if (response.body().status.equals("1")) {
                        result = response.body().result;
                        setView();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The loading UI is closed on every path, with true on any HTTP response and false
                // on a network failure.
                call.cancel();
                HttpTools.isCloseDialog(type, true, H_Activity_MyBuyPlayDetails.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_OrderDetailsInfo> call, Throwable t) {
                call.cancel();
                HttpTools.isCloseDialog(type, false, H_Activity_MyBuyPlayDetails.this, null, xRefreshView);
            }
        });
    }

    //显示界面数据
    public void setView() {
        // Does nothing when no detail has been loaded yet.
        if (result != null) {
            // The avatar load is wrapped so that an image failure cannot stop the rest of the
            // fields from being filled.
            try {
                H_ImageLoadUtils.setCirclePerchPhotoRank(this, result.head_pic, imTouxiang);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Status "5" shows returnStatus as the headline; every other status shows
            // order_status.
            if (result.status.equals("5")) {
                titleState.setText(result.returnStatus);
            }else {
                titleState.setText(result.order_status);
            }
            tvName.setText(result.nickname);//姓名
            tvGameName.setText(result.name);//商品名字
            tvGameCont.setText("x" + result.goods_num);//商品数量
            tvGamePrice.setText(result.member_goods_price + "钻石");//商品价格
            tvDiscounts.setText("-" + result.order_prom_amount + "钻石");//商品优惠折扣
            // The discount row hides only when card_money is null or exactly "0". A value such as
            // "0.00" still shows, as "0.00钻石".
            if (result.card_money == null || result.card_money.equals("0")) {
                llZhekou.setVisibility(View.GONE);
            } else {
                llZhekou.setVisibility(View.VISIBLE);
                tvZhekou.setText(result.card_money + "钻石");
            }
            // Types "1" and "2" are labelled skill service and "3" rank service; any other type
            // leaves the label unchanged.
            if(result.order_type.equals("1")||result.order_type.equals("2")){
                gameType.setText("技能服务");
            }else if(result.order_type.equals("3")){
                gameType.setText("上分服务");
            }
            // The win/loss row appears only for type "3" at status 2, 4 or 6. Its query link shows
            // only at status 6, with the underline flag OR-ed into the existing paint flags.
            if(result.order_type.equals("3")&&(result.status.equals("2")||result.status.equals("4")||result.status.equals("6"))){
                llVictoryOrDefeat.setVisibility(View.VISIBLE);
                tvSheng.setText(result.victory_num);
                tvFu.setText(result.defeat_num);
                if(result.status.equals("6")){
                    tvQuery.setVisibility(View.VISIBLE);
                    tvQuery.getPaint().setFlags(tvQuery.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }else {
                    tvQuery.setVisibility(View.GONE);
                }
            }
            // The listener is attached on every load, whether or not the link is visible.
            // ACTION_VIEW hands the URL to whatever app handles it.
            tvQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://contact.example/s/service?_type=wpa"));
                    startActivity(intent);
                }
            });
            tvActualPayment.setText(result.order_amount + "钻石");//实际支付
            orderID.setText("订单号：" + result.order_sn);//订单ID
            payStyle.setText("支付方式：" + result.pay_name);//支付方式
            placeAnOrderTime.setText("下单时间：" + result.add_time);//下单时间
            // The cancel button shows only when the server sets is_cancel to "1".
            if(result.is_cancel.equals("1")){//是否能够取消订单
                cancelOrder.setVisibility(View.VISIBLE);//能取消
                cancelOrder.setText("取消订单");//
            }else {
                cancelOrder.setVisibility(View.GONE);//不能取消
            }
            // No payment is needed when status is "3", the amount is at most 0, or pay_status is
            // anything but "0". For example, amount "20" with pay_status "0" and status "1" goes
            // to the pay branch; amount "0" comes here. parseDouble throws NumberFormatException
            // on an empty or non-numeric amount.
            if(result.status.equals("3")||Double.parseDouble(result.order_amount)<=0||!result.pay_status.equals("0")){
                // 交易关闭//不需要支付
                if(result.status.equals("2")){//待评价
                    payType = "去评价";
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setText("去评价");//去评价
                    reimburseOrder.setVisibility(View.GONE);//不能申请退款
                }else if(result.pay_status.equals("1") && result.status.equals("6")){//确认订单
                    payType = "确认订单";
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setText("确认订单");//
                    if(result.order_type.equals("1")||result.order_type.equals("2")){
                        reimburseOrder.setVisibility(View.VISIBLE);//能申请退款
                        reimburseOrder.setText("申请退款");//
                    }else if(result.order_type.equals("3")){
                        reimburseOrder.setVisibility(View.GONE);//不能申请退款
                    }
                }else if (result.status.equals("1") && !result.begin_time.equals("") && Integer.parseInt(result.begin_time) > 0) {//再来一单
                    payType = "续单";
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setText("续单");//续单
                } else {
                    tvPlay.setVisibility(View.GONE);
                    reimburseOrder.setVisibility(View.GONE);//不能申请退款
                    if(result.is_cancel.equals("1")){//能够取消订单
                        rlStatus.setVisibility(View.VISIBLE);
                    }else   if(result.order_type.equals("3")){
                        if(result.status.equals("2")||result.status.equals("4")){
                            rlStatus.setVisibility(View.VISIBLE);
                        }else {
                            rlStatus.setVisibility(View.GONE);
                        }
                    }else {
                        rlStatus.setVisibility(View.GONE);
                    }
                }
            } else {//有支付//显示为去支付
                // Payment is still due. A cancellable order also gets a different background and
                // text color on its cancel button here.
                payType = "去支付";
                tvPlay.setVisibility(View.VISIBLE);
                tvPlay.setText("去支付");//去支付
                reimburseOrder.setVisibility(View.GONE);//不能申请退款
                if(result.is_cancel.equals("1")){//是否能够取消订单
                    cancelOrder.setBackgroundResource(R.drawable.daoyuanjiao_touming_hui_shape);
                    cancelOrder.setTextColor(getResources().getColor(R.color.theme_tv_color));
                }
            }
            // The coupon icon appears only for is_givecoupon "1". A null value or any other value
            // leaves the container as it was.
            if (result.is_givecoupon != null) {
                if (result.is_givecoupon.equals("1")) {
                    RelaMain.setVisibility(View.VISIBLE);
                    ivHongBaoLoge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The coupon request runs only when H_Check.isFastClick returns true;
                            // otherwise the tap is dropped.
                            if (!H_Check.isFastClick()) {
                                return;
                            }
                            couponLinkHttp(mOrderId);
                        }
                    });
                }
            }
        }
    }

    //弹起分享popwindow
    private void sharePopowindow() {
        // The backdrop fades in before the popup is built, and the dismiss override fades it out
        // again.
        popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));//
        popBack.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(this).inflate(R.layout.h_share_hongbao_popwinds, null);
        // The popup is full width, wraps its height and is focusable. dismiss is overridden so
        // every way of closing it, including outside taps and Back, also hides the backdrop.
        share_PopWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                popBack.setAnimation(AnimationUtils.loadAnimation(H_Activity_MyBuyPlayDetails.this, R.anim.h_anim_sex_select_exit));//
                popBack.setVisibility(View.GONE);
                share_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        //取 消
        popupView.findViewById(R.id.btcancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These lines repeat the backdrop fade and exit animation; the dismiss call below
                // then runs the override above as well.
                popBack.setAnimation(AnimationUtils.loadAnimation(H_Activity_MyBuyPlayDetails.this, R.anim.h_anim_sex_select_exit));//
                popBack.setVisibility(View.GONE);
                share_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                share_PopWindow.dismiss();
            }
        });
        //好友/群组
        popupView.findViewById(R.id.rl_wx_haoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //朋友圈
        popupView.findViewById(R.id.rl_wx_pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //QQ
        popupView.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //设置弹窗的View
        share_PopWindow.setContentView(popupView);
        // This window's decor view is used only as the parent argument of showAtLocation.
        View back = getWindow().getDecorView();
//设置弹窗弹出动画效果
        share_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);
        // The enter animation is set just before showing, and the window is anchored to the bottom
        // of this activity's decor view.
        share_PopWindow.showAtLocation(back, Gravity.BOTTOM, 0, 0);
    }

    //获取红包分享内容
    private void couponLinkHttp(final String id) {
        // Sends the request only when showProgress returns true; otherwise nothing happens.
        if (showProgress()) {
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("order_id",id);
            MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
            apiService.couponLink(body).enqueue(new Callback<H_InviteTextInfo>() {
                @Override
                public void onResponse(Call<H_InviteTextInfo> call, Response<H_InviteTextInfo> response) {
                    // This reply's status is compared as an int, unlike the string status of the
                    // detail reply. The share fields are all set before the popup opens. A null
                    // body shows nothing.
                    if (response.body() != null && response.body().status == 1) {
                        //请求成功
                        Red_mobShare_Img = response.body().result.img;
                        Red_mobShare_title = response.body().result.title;
                        Red_mobShare_content = response.body().result.content;
                        Red_mobShare_link = response.body().result.link;
                        sharePopowindow();
                    } else if (response.body() != null) {
                        H_ToastUtil.show(response.body().text);
                    }
                    // Progress is hidden on success, on a server error and on a network failure
                    // alike.
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_InviteTextInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
