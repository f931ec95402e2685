/*
 * Shows the user's purchase orders in a paged list with pull to refresh and load more, and lets
 * each row be cancelled, paid, confirmed, reviewed, refunded or reordered. initData creates
 * adapterList and makes the first request. Refresh resets page to 1, and load more asks for the
 * current page. sendHttp merges each reply into adapterList and advances page. Every row tap first
 * stores its index in clickPos. When an action's callback completes, or a matching event-bus event
 * arrives, changeItemStatus edits that row's fields locally and redraws it. Other actions open
 * activities and pass the row's order fields as extras.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_OrderListInfo;
import com.teldavex.yuyin.h_entity.H_PayListInfo;
import com.teldavex.yuyin.h_entity.H_PayOrderInfo;
import com.teldavex.yuyin.h_entity.H_RefundActivityInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_PayList;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderAffirmListener;
import com.teldavex.yuyin.h_interfaces.H_OrderCancelListener;
import com.teldavex.yuyin.h_interfaces.H_OrderPayListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.order.H_AffirmOderTools;
import com.teldavex.yuyin.h_tools.my.order.H_CancelOrderTools;
import com.teldavex.yuyin.h_tools.my.order.H_HttpPayTools;
import com.teldavex.yuyin.h_tools.my.order.H_PayOrderTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_MyBuyPlayListAdapter;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_BuyOrder extends BaseFragment {

    /**
     * Next page to request. It starts at 1, refresh sets it back to 1, and it is incremented only
     * after a reply that holds at least one order.
     */
    private int page = 1;
    /**
     * Page size as text. It is not put in the request map; setPageView parses it only to decide
     * whether another page may exist.
     */
    private String count = "20";

    @BindView(R.id.mRv)
    RecyclerView mRv;
    private H_MyBuyPlayListAdapter mAdapter;
    /**
     * Backing list shared with every adapter that setAdapter builds, so rows appended here show
     * after notifyDataSetChanged.
     */
    private List<H_OrderListInfo.Order_list> adapterList;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.popBack)
    View popBack;
    @BindView(R.id.rlNull)
    FrameLayout rlNull;
    /**
     * Index of the last tapped row. changeItemStatus edits this row, so every action sets it
     * before its callback or status event can arrive.
     */
    private int clickPos;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_order_buy;
    }

    @Override
    protected void initData() {
        // Created before the first request, because the reply callback clears and fills this list.
        adapterList = new ArrayList<>();
        setListenenr();
        // Type 1 marks the first load; refresh passes 2 and load more passes 3. The type goes to
        // HttpTools.isShowDialog and isCloseDialog to tell the three cases apart.
        sendHttp(1);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Each code is mapped to one status action, applied to the clickPos row. Codes 1048578 and
        // 1048583 both apply the 去支付 change, and codes not listed are ignored.
        switch (event.getCode()) {
            case 1048578:
                changeItemStatus("去支付");
                break;
            case 1048579:
                changeItemStatus("申请退款");
                break;
            case 1048580:
                changeItemStatus("取消订单");
                break;
            case 1048581:
                changeItemStatus("确认订单");
                break;
            case 1048582:
                changeItemStatus("去评价");
                break;
            case 1048583:
                changeItemStatus("去支付");
                break;
        }
    }

    private void setListenenr() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // Page is reset inside the delayed runnable rather than before it, so the request
                // made 500 ms later is for page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        sendHttp(2);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // No page change here: after 1000 ms it requests page as it stands, which already
                // points one past the last page received.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        sendHttp(3);
                    }
                }, 1000);
            }
        });
    }

    private void sendHttp(final int type) {
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));

        // Captured at send time so that the reply can be compared with page when it arrives.
        final int requestPage = page;
        hashMap.put("page", String.valueOf(requestPage));
        hashMap.put("type", "2");

        // HttpEncrypt turns the map into a multipart body, which is posted through
        // apiService.getOrderList; the reply arrives on the Retrofit callback below.
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, mContext);
        Call<H_OrderListInfo> listCall = apiService.getOrderList(body);
        listCall.enqueue(new Callback<H_OrderListInfo>() {
            @Override
            public void onResponse(Call<H_OrderListInfo> call, Response<H_OrderListInfo> response) {
                // A refresh has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    HttpTools.isCloseDialog(type, true, null, H_Fragment_BuyOrder.this, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    // A null or empty list adds nothing and does not advance page. Only on page 1
                    // does it clear the shown rows and show the empty view.
                    if (response.body().result.order_list != null && response.body().result.order_list.size() > 0) {
                        rlNull.setVisibility(View.GONE);

                        // Page 1 replaces the list and builds a fresh adapter, which also wires
                        // the row listeners again; later pages only append and notify.
                        if (page == 1) {
                            adapterList.clear();
                            adapterList.addAll(response.body().result.order_list);
                            setAdapter();
                        } else {
                            adapterList.addAll(response.body().result.order_list);
                            mAdapter.notifyDataSetChanged();
                        }
                        //设置是否加载
                        setPageView(count, response.body().result.order_list.size());

                        // This is the only place page advances, so a failed or empty reply leaves
                        // the same page to be requested next time.
                        page++;
                    } else {
                        if (page == 1) {
                            adapterList.clear();
                            setAdapter();
                            rlNull.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A reply that is not successful shows a toast and leaves both the list and
                    // page as they were.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // The indicator is closed with true here; onFailure passes false for a network
                // failure.
                HttpTools.isCloseDialog(type, true, null, H_Fragment_BuyOrder.this, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_OrderListInfo> call, Throwable t) {
                HttpTools.isCloseDialog(type, false, null, H_Fragment_BuyOrder.this, xRefreshView);
                call.cancel();
            }
        });
    }

    private void setPageView(String count, int size) {
        // A null or empty count returns early and leaves the load-more setting unchanged.
        if (null == count || count.equals("")) {
            return;
        }
        // Integer.parseInt throws NumberFormatException if count is not numeric.
        if (Integer.parseInt(count) > size) {
            xRefreshView.setPullLoadEnable(false);
        } else {
            xRefreshView.setPullLoadEnable(true);
        }
    }

    private void setAdapter() {
        // A new adapter is made on each page-1 load, so every listener below has to be attached
        // again each time.
        mAdapter = new H_MyBuyPlayListAdapter(mContext, adapterList);
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        // GridLayoutManager with a span count of 1 lays the rows out as a single column.
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer(new H_MyBuyPlayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {//整体
                clickPos = postion;
                // Tapping the whole row opens the detail screen with only the row's order_id.
                startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class).putExtra("order_id", adapterList.get(postion).order_id));
            }
        });
        mAdapter.setmOnItemCancelOderButtonClickListerer(new H_MyBuyPlayListAdapter.OnItemCancelOderButtonClickListener() {
            @Override
            public void onItemClick(View v, final int postion) {//撤销订单
                clickPos = postion;
                cancelOder(adapterList.get(postion));
            }
        });
        mAdapter.setmOnItemPayButtonClickListerer(new H_MyBuyPlayListAdapter.OnItemPayButtonClickListener() {
            @Override
            public void onItemClick(View v, final int postion, String action) {//去支付 去评价……
                clickPos = postion;
                // The adapter passes the button's label, and that label picks the branch; labels
                // not listed here do nothing. 去支付 first fetches the payment options and then opens
                // the payment popup for that row. A null result shows a toast instead.
                if (action.equals("去支付")) {//去支付
                    H_HttpPayTools.payList(mContext, new H_ChatRoom_PayList() {
                        @Override
                        public void Complete(H_PayListInfo h_payListInfo) {
                            if (h_payListInfo != null) {
                                PayPopowindow(adapterList.get(postion), h_payListInfo);
                            } else {
                                H_ToastUtil.show("获取数据失败");
                            }
                        }
                    });
                } else if (action.equals("去评价")) {//去评价
                    httpCommentView(adapterList.get(postion));
                } else if (action.equals("确认订单")) {//确认订单
                    affirmOder(adapterList.get(postion));
                } else if (action.equals("续单")) {//再次下单
                    reOrder(adapterList.get(postion));
                }
            }
        });
        mAdapter.setmOnItemReimburseButtonClickListerer(new H_MyBuyPlayListAdapter.OnItemReimburseButtonClickListener() {
            @Override
            public void onItemClick(View v, int postion) {//退款
                clickPos = postion;
                reimburseButton(adapterList.get(postion));
            }
        });
    }

    /**
     * Mirrors a finished action on the clickPos row locally, with no reload from the server. For
     * 去支付, pay_status becomes "1". A row with status "0" then becomes 待接单 and gets is_cancel "1".
     * A row with status "6" becomes 待确认. Rows with any other status only change pay_status.
     * Unknown labels change nothing but still redraw the row.
     */
    private void changeItemStatus(String action) {
        if (action.equals("取消订单")) {//取消订单
            adapterList.get(clickPos).status = "3";
            adapterList.get(clickPos).is_cancel = "0";
            adapterList.get(clickPos).order_status = "订单取消";
        } else if (action.equals("去支付")) {//支付
            adapterList.get(clickPos).pay_status = "1";
            if (adapterList.get(clickPos).status.equals("0")) {
                adapterList.get(clickPos).order_status = "待接单";
                adapterList.get(clickPos).is_cancel = "1";
            } else if (adapterList.get(clickPos).status.equals("6")) {
                adapterList.get(clickPos).order_status = "待确认";
            }
        } else if (action.equals("去评价")) {//已评价
            adapterList.get(clickPos).status = "4";
            adapterList.get(clickPos).order_status = "已评价";
            adapterList.get(clickPos).is_cancel = "0";
        } else if (action.equals("确认订单")) {//确认订单
            adapterList.get(clickPos).pay_status = "1";
            adapterList.get(clickPos).status = "2";
            adapterList.get(clickPos).order_status = "待评价";
            adapterList.get(clickPos).is_cancel = "0";
        } else if (action.equals("申请退款")) {//退款
            adapterList.get(clickPos).status = "5";
            adapterList.get(clickPos).returnStatus = "退款申请中";
            adapterList.get(clickPos).is_cancel = "0";
        }
        // Redraws only the edited row and leaves scroll position and the other rows untouched.
        mAdapter.notifyItemChanged(clickPos);
    }

    /**
     * 撤销订单
     */
    private void cancelOder(H_OrderListInfo.Order_list item) {
        // The row changes only when the Complete callback runs, so a failed cancel leaves it as it
        // was.
        H_CancelOrderTools.cancelOder(item.order_id, mContext, new H_OrderCancelListener() {
            @Override
            public void Complete() {
                changeItemStatus("取消订单");
            }
        });
    }

    /**
     * 退款
     */
    private void reimburseButton(H_OrderListInfo.Order_list item) {
        // The refund screen gets cat_id, order_id and goods_num in one extra. The row is not
        // changed here; it changes only when an event mapped to 申请退款 arrives.
        H_RefundActivityInfo h_refundActivityInfo = new H_RefundActivityInfo();
        h_refundActivityInfo.cat_id = item.cat_id;
        h_refundActivityInfo.order_id = item.order_id;
        h_refundActivityInfo.goods_num = item.goods_num;
        startActivity(new Intent(mContext, H_Activity_Refund.class).putExtra("RefundActivityInfo", h_refundActivityInfo));
    }

    /**
     * 继续下单
     */
    private void reOrder(H_OrderListInfo.Order_list item) {
        // Builds a new order request from the row's seller, category, goods, name and
        // perfect_number, and opens the payment-order screen with it.
        H_PayOrderInfo order = new H_PayOrderInfo();
        order.sellerId = item.seller_id;
        order.cat_id = item.cat_id;
        order.goods_id = item.goods_id;
        order.goodname = item.name;
        order.perfect_number = item.perfect_number;
        Intent intent = new Intent(mContext, H_Activity_PayOrder.class);
        intent.putExtra("PayOrderInfo", order);
        startActivity(intent);
    }

    /**
     * 确认订单
     */
    private void affirmOder(final H_OrderListInfo.Order_list item) {
        // Only which == 1 goes on to the confirm request; any other value sends nothing.
        new H_MyDialog(mContext, null, "确认订单后，资金打到对方账户无法退款，确认订单吗？", "取消", "确认", new H_MyDialogListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    // The order is sent together with its seller_id. The row becomes 待评价 with
                    // pay_status "1" only when Complete runs.
                    H_AffirmOderTools.affirmOder(item.order_id, item.seller_id, mContext, new H_OrderAffirmListener() {
                        @Override
                        public void Complete() {
                            changeItemStatus("确认订单");
                        }
                    });
                }
            }
        });
    }


    /**
     * 评论
     */
    private void httpCommentView(H_OrderListInfo.Order_list item) {
        // Each seller and order field is passed as its own extra under the keys the comment screen
        // reads.
        Intent intent = new Intent(mContext, H_Activity_Comment.class);
        intent.putExtra("seller_id", item.seller_id);
        intent.putExtra("name", item.nickname);
        intent.putExtra("icon", item.head_pic);
        intent.putExtra("order_id", item.order_id);
        intent.putExtra("goods_id", item.goods_id);
        startActivity(intent);
    }

    /**
     * 支付
     */
    private void PayPopowindow(H_OrderListInfo.Order_list item, H_PayListInfo h_payListInfo) {
        // mContext is cast to BaseActivity, so hosting this fragment in any other kind of activity
        // throws ClassCastException here. popBack is passed along as a view, and the row is
        // updated when Complete runs.
        H_PayOrderTools.PayPopowindow(item.order_id, item.order_amount, item.order_sn, (BaseActivity) mContext, h_payListInfo, popBack, new H_OrderPayListener() {
            @Override
            public void Complete() {
                changeItemStatus("去支付");
            }
        });
    }

}
