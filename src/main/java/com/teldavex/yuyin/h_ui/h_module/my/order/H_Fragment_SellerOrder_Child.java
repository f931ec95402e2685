/*
 * Shows one status tab of the seller's order list, pages its orders from the server and lets the
 * seller act on each row. The status filter comes from the "position" argument and is sent with
 * every list request. sendHttp fills adapterList, which the adapter shares by reference.
 * setAdapter wires the row buttons; each button first stores the tapped index in clickPos and then
 * calls an action helper. When an action completes, or a matching event arrives, changeItemStatus
 * edits that row in place and redraws only that row, with no reload.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_entity.H_OrderListInfo;
import com.teldavex.yuyin.h_entity.H_SellerReternInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerAcceptlListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerAgreementRefundListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerCancelListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerRefuseRefundListener;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerstartListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.order.H_SellerAcceptOrderTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerAgreementRefundTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerCancelOrderTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerRefuseRefundTools;
import com.teldavex.yuyin.h_tools.my.order.H_SellerStartOrderTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_OrderListAdapter;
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

/**
 *
 * 聊伴端 订单管理 订单 子页面
 */

public class H_Fragment_SellerOrder_Child extends BaseFragment implements View.OnClickListener {

    /**
     * Pull-to-refresh container. Its refresh and load-more callbacks call sendHttp, and
     * setPageView turns its load-more on or off.
     */
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Empty-state view. It is shown only when page 1 comes back with no orders, and hidden
     * whenever a non-empty page arrives.
     */
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    /**
     * Rebuilt by setAdapter on every non-empty page-1 reply; later pages only notify it.
     */
    private H_OrderListAdapter mAdapter;
    /**
     * The rows on screen, shared with mAdapter by reference, so edits made here appear after a
     * notify call.
     */
    private List<H_OrderListInfo.Order_list> adapterList;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 跳转地址
     */
    private String url;
    /**
     * 统计数据描述
     */
    private String order_text = "";
    /**
     * 聊伴端 取消订单的次数
     */
    private String sellerCancelCount = "0";
    /**
     * 订单状态筛选
     */
    private int checkPos = 0;
    /**
     * Index of the row the seller last tapped. Each action method, changeItemStatus and
     * receiveEvent all act on this index, so it must be set before any of them runs.
     */
    private int clickPos;
    /**
     * 每页订单数
     */
    private String count = "20";
    /**
     * Banner that setBanner shows when redpack_status is "1". Nothing in this class hides it
     * again.
     */
    @BindView(R.id.rl_hongbao)
    RelativeLayout rl_hongbao;
    @BindView(R.id.tv_hongbao)
    TextView tv_hongbao;
    @BindView(R.id.tv_hongbaoText)
    TextView tv_hongbaoText;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_order_seller_child;
    }

    @Override
    protected void initData() {
        // The argument must be a numeric string, because parseInt throws NumberFormatException on
        // anything else. The value becomes the "status" filter on every request.
        checkPos = Integer.parseInt(getArguments().getString("position"));
        adapterList = new ArrayList<>();
        // adapterList must exist before the first reply arrives, because the reply fills it.
        setListenenr();
        sendHttp(0);
    }

    private void setListenenr() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh waits 500 ms, then sets page back to 1, so the reply replaces the rows
                // instead of adding to them.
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
                // Load-more waits 1000 ms and requests the current page. page already points past
                // the last page loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(3);
                    }
                }, 1000);

            }
        });
        tv_hongbao.setOnClickListener(this);
    }

    /**
     * 网络请求
     * @param type 0：首次加载
     *             2：下拉刷新
     *             3：加载更多
     */
    private void sendHttp(final int type) {
        // type is also passed to isCloseDialog on every exit path (success, server error and
        // failure), so the indicator this call opens is always closed.
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // Example: page is 3, a load-more sends 3, and then a refresh sets page to 1 before the
        // reply comes back. The late reply sees 3 != 1, so its rows are not added on top of the
        // refreshed list.
        final int requestPage = page;
        params.put("page", String.valueOf(requestPage));
        params.put("type", "1");
        params.put("status", checkPos + "");
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, mContext);
        apiService.getOrderList(requestBody).enqueue(new Callback<H_OrderListInfo>() {
            @Override
            public void onResponse(Call<H_OrderListInfo> call, Response<H_OrderListInfo> response) {
                // A refresh has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    HttpTools.isCloseDialog(type, true, null, H_Fragment_SellerOrder_Child.this, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().status == 1) {
                        // Only the tab with filter 0 forwards the statistics URL and text, under
                        // event code 1048832. "+ \"\"" turns each value into a String.
                        if (checkPos == 0) {
                            H_SellerReternInfo info = new H_SellerReternInfo();
                            info.statistics_url = response.body().result.statistics_url + "";
                            info.order_text = response.body().result.order_text + "";
                            H_EventBusUtil.sendEvent(new H_Event<>(1048832, info));
                        }
                        // An empty page leaves sellerCancelCount, the banner and page untouched.
                        // Only on page 1 does it clear the shown rows and show the empty view, so
                        // an empty later page keeps the rows already shown.
                        if (response.body().result.order_list != null && response.body().result.order_list.size() > 0) {
                            // The cancel count from the server replaces the local count, which
                            // cancelOrder then passes to the cancel helper.
                            sellerCancelCount = response.body().result.sellerCancelCount;
                            setBanner(response.body().result);
                            rlNull.setVisibility(View.GONE);
                            if (page == 1) {
                                adapterList.clear();
                                adapterList.addAll(response.body().result.order_list);
                                setAdapter();
                            } else {
                                adapterList.addAll(response.body().result.order_list);
                                mAdapter.notifyDataSetChanged();
                            }
                            // The page size is 20. A reply of 12 rows turns load-more off, and a
                            // reply of 20 leaves it on.
                            setPageView(count, response.body().result.order_list.size());
                            // page moves forward only after a non-empty reply. An empty or
                            // rejected reply asks for the same page next time.
                            page++;
                        }else {
                            if (page == 1) {
                                adapterList.clear();
                                setAdapter();
                                rlNull.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The server refused the request: its message is shown and the list stays
                        // as it was.
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                HttpTools.isCloseDialog(type, true, null, H_Fragment_SellerOrder_Child.this, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_OrderListInfo> call, Throwable t) {
                HttpTools.isCloseDialog(type, false, null, H_Fragment_SellerOrder_Child.this, xRefreshView);
                call.cancel();
            }
        });
    }

    /**
     * 显示是否可以加载更多
     *
     * @param count 每页数量
     * @param size 本次返回数量
     */
    private void setPageView(String count, int size) {
        // A missing page size leaves load-more as it is.
        if (count == null || count.equals("")) {
            return;
        } else if (Integer.parseInt(count) > size) {
            xRefreshView.setPullLoadEnable(false);
        } else {
            xRefreshView.setPullLoadEnable(true);
        }
    }

    /**
     * 显示红包提醒
     */
    private void setBanner(H_OrderListInfo.Result result) {
        // Any other value, or null, leaves the banner as it was. It does not hide a banner that is
        // already showing.
        if (result.redpack_status != null && result.redpack_status.equals("1")) {
            rl_hongbao.setVisibility(View.VISIBLE);
        }
        // url and order_text are replaced by each non-empty page. url stays null until such a page
        // arrives, and tv_hongbao opens that url.
        url = result.text_url;
        order_text = result.order_text;
        tv_hongbaoText.setText(order_text);
    }

    /**
     * adapter
     */
    private void setAdapter() {
        // Each call makes a new adapter over the same list and sets all three row listeners on it
        // again.
        mAdapter = new H_OrderListAdapter(mContext, adapterList);
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        // A grid with one span lays the rows out as a single column.
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer(new H_OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Pos) {
                // The tapped index is stored before the details screen opens, so later events
                // received in receiveEvent apply to this row.
                clickPos = Pos;
                H_OrderListInfo.Order_list info = adapterList.get(clickPos);
                startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class)
                        .putExtra("order_id", info.order_id)
                );
            }
        });
        mAdapter.setmOnItemPayButtonClickListerer(new H_OrderListAdapter.OnItemPayButtonClickListener() {
            @Override
            public void onItemClick(View view, int Pos, String text) {
                // The button text must match the adapter's labels exactly. Any other text only
                // sets clickPos and does nothing more.
                clickPos = Pos;
                if (text.equals("接受订单")) {
                    acceptOrder();
                } else if (text.equals("开始服务")) {
                    startOrder();
                } else if (text.equals("结束服务")) {
                    finishOrder();
                } else if (text.equals("同意与拒绝")) {
                    agreementRefund();
                }
            }
        });
        mAdapter.setmOnItemCancelOderButtonClickListerer(new H_OrderListAdapter.OnItemCancelOderButtonClickListener() {
            @Override
            public void onItemClick(View view, int Pos, String text) {
                clickPos = Pos;
                // On this button, any text other than the refund label counts as a cancel.
                if (text.equals("同意与拒绝")) {
                    refuseRefund();
                } else {
                    cancelOrder();
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // No confirmation dialog here. The current cancel count goes to the helper, and the
        // callback returns the new count, which is stored before the row is marked cancelled.
        H_OrderListInfo.Order_list info = adapterList.get(clickPos);
        H_SellerCancelOrderTools.cancelOrder(mContext, info.order_id, info.seller_id, sellerCancelCount,
                new H_OrderSellerCancelListener() {
                    @Override
                    public void Complete(String sellerCancelCount) {
                        H_Fragment_SellerOrder_Child.this.sellerCancelCount = sellerCancelCount;
                        changeItemStatus("取消订单");
                    }
                });
    }

    /**
     * 接受订单
     */
    private void acceptOrder() {
        // Nothing happens unless the dialog returns 1 for the confirm button. The row is read only
        // after confirming, so it is the row at clickPos at that moment.
        new H_MyDialog(mContext, null, "您确定要接受此订单吗？",
                "取消", "接受", new H_MyDialogListener() {
            @Override
            public void onClick(int cancelOrOk) {
                if (cancelOrOk == 1) {
                    H_OrderListInfo.Order_list info = adapterList.get(clickPos);
                    H_SellerAcceptOrderTools.acceptOrder(mContext, info.order_id, info.seller_id, new H_OrderSellerAcceptlListener() {
                        @Override
                        public void Complete() {
                            changeItemStatus("接受订单");
                        }
                    });
                }
            }
        });
    }

    /**
     * 开始服务
     */
    private void startOrder() {
        // Same confirm step as acceptOrder: only cancelOrOk == 1 starts the service.
        new H_MyDialog(mContext, null, "你确定开始服务吗？",
                "取消", "开始", new H_MyDialogListener() {
                    @Override
                    public void onClick(int cancelOrOk) {
                        if (cancelOrOk == 1) {
                            H_OrderListInfo.Order_list info = adapterList.get(clickPos);
                            H_SellerStartOrderTools.startOrder(mContext, info.order_id, new H_OrderSellerstartListener() {
                                @Override
                                public void Complete() {
                                    changeItemStatus("开始服务");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 结束服务
     */
    private void finishOrder() {
        // Unlike the other actions, this one calls the API directly with no dialog. goods_num is
        // sent as "now_num".
        H_OrderListInfo.Order_list info = adapterList.get(clickPos);
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", info.order_id);
        params.put("now_num", info.goods_num);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, mContext);
        apiService.getEndOrder(requestBody).enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()) {
                    // Here status is compared as the string "1". Any other value leaves the row
                    // unchanged and shows no message.
                    if (response.body().status.equals("1")) {
                        changeItemStatus("结束服务");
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
     * 同意退款
     */
    private void agreementRefund() {
        H_OrderListInfo.Order_list info = adapterList.get(clickPos);
        // Besides the ids, the helper also gets the order's cat_id and return_num.
        H_SellerAgreementRefundTools.agreementRefund(mContext, info.order_id, info.seller_id, info.cat_id,
                info.return_num, new H_OrderSellerAgreementRefundListener() {
                    @Override
                    public void Complete() {
                        changeItemStatus("同意退款");
                    }
                });
    }

    /**
     * 拒绝退款
     */
    private void refuseRefund() {
        H_OrderListInfo.Order_list info = adapterList.get(clickPos);
        H_SellerRefuseRefundTools.refuseRefund(mContext, info.order_id, info.seller_id, new H_OrderSellerRefuseRefundListener() {
            @Override
            public void Complete() {
                changeItemStatus("拒绝退款");
            }
        });
    }

    /**
     * 按钮改变了，需要判断文字
     */
    private void changeItemStatus(String text) {
        // The text picks which fields to set so the row matches its new state. Both accept and
        // start set status "1"; begin_time "0" means accepted and "1" means in progress. A text
        // not listed here changes no field and only redraws the row.
        if (text.equals("接受订单")) {
            adapterList.get(clickPos).status = "1";
            adapterList.get(clickPos).begin_time = "0";
            adapterList.get(clickPos).order_status = "已接单";
        } else if (text.equals("开始服务")) {
            adapterList.get(clickPos).status = "1";
            adapterList.get(clickPos).begin_time = "1";
            adapterList.get(clickPos).order_status = "进行中";
            adapterList.get(clickPos).is_cancel = "0";
        } else if (text.equals("结束服务")) {
            adapterList.get(clickPos).status = "2";
            adapterList.get(clickPos).begin_time = "1";
            adapterList.get(clickPos).order_status = "待确认";
        } else if (text.equals("同意退款")) {
            adapterList.get(clickPos).reStatus = "1";
            adapterList.get(clickPos).returnStatus = "退款成功";
        } else if (text.equals("拒绝退款")) {
            adapterList.get(clickPos).reStatus = "1";
            adapterList.get(clickPos).returnStatus = "退款失败";
        } else if (text.equals("取消订单")) {
            adapterList.get(clickPos).status = "3";
            adapterList.get(clickPos).order_status = "订单取消";
            adapterList.get(clickPos).is_cancel = "false";
        }
        // Only the row at clickPos is redrawn, so the other rows keep their scroll position and
        // state.
        mAdapter.notifyItemChanged(clickPos);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hongbao:
                // url is whatever the last non-empty page set in setBanner.
                H_SetEncrypt.setH5Page(mContext, url, "0");
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base fragment deliver bus events to receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Each code applies the same local change as the matching button, to the row at clickPos,
        // which is the row last tapped. Codes not listed here are ignored.
        switch (event.getCode()) {
            case 1048585:
                changeItemStatus("同意退款");
                break;
            case 1048592:
                changeItemStatus("拒绝退款");
                break;
            case 1048595:
                changeItemStatus("接受订单");
                break;
            case 1048593:
                changeItemStatus("结束服务");
                break;
            case 1048594:
                changeItemStatus("开始服务");
                break;
            case 1048584:
                // Adds one to a numeric count, for example "2" becomes "3". A null or empty count
                // is left as it is, and the row is still marked cancelled.
                if (sellerCancelCount != null && !sellerCancelCount.equals("")) {
                    int count = Integer.parseInt(sellerCancelCount) + 1;
                    sellerCancelCount = "" + count;
                }
                changeItemStatus("取消订单");
                break;
        }
    }
}
