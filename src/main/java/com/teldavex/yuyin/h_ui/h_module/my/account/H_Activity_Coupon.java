/*
 * Shows a coupon list in one of two modes chosen by the "form" intent extra. One mode is the
 * user's own coupons, fetched page by page with pull-to-refresh and load-more; the other is the
 * coupons usable for one order, fetched from couponInfo's goods_id and timer. initData reads the
 * extras and starts the first request, and sendHttp's Retrofit callbacks fill adapterList,
 * rebuilding the adapter on page 1 and appending otherwise. The page field is shared by the
 * request builder, the callbacks and every reload trigger, each of which resets it to 1. In order
 * mode, tapping a coupon sends it out as event 1048616 and closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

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
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CouponInfo;
import com.teldavex.yuyin.h_entity.H_UseCouponInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Coupon;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Coupon extends BaseActivity {
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;
    @BindView(R.id.mRv)
    RecyclerView mRv;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Rebuilt by setAdapter on every first-page reply, whether it has rows or not.
     */
    private H_Adapter_Coupon mAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-refresh and by event 1048615,
     * and goes up by one after each reply with a non-zero count, so the callbacks also read it to
     * tell a first-page reply from a later one.
     */
    private int page=1;
    //myCoupon：我的优惠券界面 X_Activity_Order：订单确认界面
    private String from;
    /**
     * Only read in order mode, where goods_id and timer come from it.
     */
    private H_CouponInfo couponInfo;
    /**
     * Rows behind the adapter: page-1 replies replace its contents, later my-coupon pages are
     * appended, and item clicks index into it by position.
     */
    private List<H_UseCouponInfo.Coupon> adapterList;

    /*
*1048615：刷新界面
* */
    @Override
    protected void receiveEvent(H_Event event){
        // Codes other than 1048615 are ignored. This reload passes type 0, while the initial load,
        // pull-refresh and load-more pass 1, 2 and 3; sendHttp hands type unchanged to HttpTools
        // to show and close the loading state.
        switch (event.getCode()){
            case 1048615:
                page=1;
                sendHttp(0);
                break;
        }
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected int initLayout() {
        return R.layout.h_activity_coupon;
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // The extra is read under the key "form" and is required: a missing one leaves from null,
        // and the equals call throws. Any value other than the two handled strings makes sendHttp
        // send nothing.
        from=intent.getStringExtra("form");
        if (from.equals("myCoupon")){
            tvTitle.setText("我的优惠券");

        }else {
            tvTitle.setText("可用优惠券");
        }
        // May be absent in my-coupon mode, since only the order branch reads its fields.
        couponInfo= (H_CouponInfo) intent.getSerializableExtra("CouponInfo");
        adapterList=new ArrayList<>();
        setListenenr();
        sendHttp(1);
    }
    private void setListenenr(){

        xRefreshView.setPullRefreshEnable(true);
        //开启加载更多功能
        xRefreshView.setPullLoadEnable(true);
        // Both callbacks post to a Handler on the current thread's looper, delaying the request by
        // 500 ms on refresh and 1000 ms on load-more. Refresh resets page to 1 inside the delayed
        // task, so the reset and the request happen together.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is left where the last reply moved it, so this asks for the next
                        // page. In order mode no page is sent, and a later reply only advances
                        // page without adding rows.
                        sendHttp(3);
                    }
                }, 1000);
            }
        });
    }
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvSubmit:
                //优惠券兑换界面
                startActivity(new Intent(H_Activity_Coupon.this,H_Activity_Exchange_Coupon.class));
                break;
        }
    }

    /**
     * type plays no part in the request itself; it is only passed to HttpTools.isShowDialog and
     * isCloseDialog.
     */
    private void sendHttp(final int type){


            if (from.equals("myCoupon")) {
                HttpTools.isShowDialog(type, this, null, xRefreshView);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("user_id", H_SharedPreferencesTools.getSP(H_Activity_Coupon.this, "sp_userinfo", "user_id"));
                // Captured at send time so the callback can compare it with the field after the
                // round trip. Two load-more replies for the same page also meet here: once the
                // first one advances page, the second no longer matches and is dropped.
                final int requestPage = page;
                map.put("page", requestPage + "");
                MultipartBody body = HttpEncrypt.sendArgumentString(map, H_Activity_Coupon.this);
                Call<H_UseCouponInfo> call = apiService.myCouponList(body);
                // Retrofit runs these callbacks on the Android main thread, so views and the
                // shared fields are updated here directly.
                call.enqueue(new Callback<H_UseCouponInfo>() {
                    @Override
                    public void onResponse(Call<H_UseCouponInfo> call, Response<H_UseCouponInfo> response) {
                        // A reload has reset page since this request was sent: its reply is
                        // dropped and only its indicator closed.
                        if (requestPage != page) {
                            HttpTools.isCloseDialog(type, true, H_Activity_Coupon.this, null, xRefreshView);
                            return;
                        }
                        if (response.isSuccessful()) {
                            // A null result or count 0 counts as empty. Only on page 1 does it
                            // clear the shown rows and show the empty placeholder, so an empty
                            // later page leaves the loaded list visible.
                            if (response.body().result != null&&response.body().result.count>0) {
                                rlNull.setVisibility(View.GONE);

                                if (page == 1) {
                                    adapterList.clear();
                                    adapterList.addAll(response.body().result.list);
                                    setAdapter();
                                    setPageView(response.body().result.pageCount,response.body().result.list.size());
                                } else {
                                    adapterList.addAll(response.body().result.list);
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    setPageView(response.body().result.pageCount,response.body().result.list.size());
                                }
                                    // Advanced only on a non-empty reply, so an empty or failed
                                    // reply leaves page alone and the next load-more asks for the
                                    // same page again.
                                    page++;
                            } else {
                                if (page==1) {
                                    adapterList.clear();
                                    setAdapter();
                                    rlNull.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                        // Runs after every completed reply, successful or not; onFailure closes
                        // with false instead of true.
                        HttpTools.isCloseDialog(type, true, H_Activity_Coupon.this, null, xRefreshView);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<H_UseCouponInfo> call, Throwable t) {
                        HttpTools.isCloseDialog(type, false, H_Activity_Coupon.this, null, xRefreshView);
                        call.cancel();
                    }
                });

            } else if (from.equals("X_Activity_Order")) {
                HttpTools.isShowDialog(type, this, null, xRefreshView);
                HashMap<String, String> map = new HashMap<>();
                // No page is sent in order mode, so here page only records whether a first reply
                // has already been shown.
                map.put("user_id", H_SharedPreferencesTools.getSP(H_Activity_Coupon.this, "sp_userinfo", "user_id"));
                map.put("goods_id",couponInfo.goods_id);
                map.put("timer",couponInfo.timer);
                MultipartBody body = HttpEncrypt.sendArgumentString(map, H_Activity_Coupon.this);
                Call<H_UseCouponInfo> call = apiService.getUseCouponList(body);
                call.enqueue(new Callback<H_UseCouponInfo>() {
                    @Override
                    public void onResponse(Call<H_UseCouponInfo> call, Response<H_UseCouponInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().result != null&&response.body().result.count>0) {
                                rlNull.setVisibility(View.GONE);

                                // Rows are filled only while page is 1; once page has moved past
                                // 1, further non-empty replies here only advance it and leave the
                                // rows as they are.
                                if (page == 1) {
                                    adapterList.clear();
                                    adapterList.addAll(response.body().result.list);
                                    setAdapter();
                                }
                                    page++;
                            } else {
                                if (page==1) {
                                    adapterList.clear();
                                    setAdapter();
                                    rlNull.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                        HttpTools.isCloseDialog(type, true, H_Activity_Coupon.this, null, xRefreshView);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<H_UseCouponInfo> call, Throwable t) {
                        HttpTools.isCloseDialog(type, false, H_Activity_Coupon.this, null, xRefreshView);
                        call.cancel();
                    }
                });
            }
    }
    /**
     * Turns load-more on or off by comparing the reply's pageCount with the number of rows it
     * returned. For example, pageCount "3" with 10 rows leaves load-more on, and pageCount "20"
     * with 10 rows turns it off. A null or empty pageCount keeps the current setting, and a
     * non-numeric one makes Integer.parseInt throw NumberFormatException.
     */
    private void setPageView(String pageCount,int size){
        if (pageCount==null||pageCount.equals("")){
            return;
        }
        if (Integer.parseInt(pageCount)>size){
            xRefreshView.setPullLoadEnable(false);
        }else {
            xRefreshView.setPullLoadEnable(true);
        }
    }
    /**
     * Replaces the adapter, layout manager and click listener each time it runs. A one-column
     * GridLayoutManager lays the rows out as a vertical list, and nested scrolling is turned off
     * on the RecyclerView.
     */
    private void setAdapter() {
        mAdapter = new H_Adapter_Coupon(H_Activity_Coupon.this,adapterList);
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer(new H_Adapter_Coupon.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳到订单确认界面
                if (from.equals("X_Activity_Order")){
                    H_UseCouponInfo.Coupon coupon=adapterList.get(position);
                    H_EventBusUtil.sendEvent(new H_Event<H_UseCouponInfo.Coupon>(1048616, coupon));
                    finish();

                }

            }
        });

    }

}
