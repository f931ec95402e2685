/*
 * Shows a paged list of coupons in one of two modes, chosen by the "form" intent extra. From
 * "X_Fragment_my" it lists the user's own coupons with pull-to-refresh and load-more; from
 * "X_Activity_Order" it lists the coupons usable for the goods in the passed H_CouponInfo.
 * initData reads the extras and calls sendHttp, whose response fills adapterList: the first page
 * builds the adapter through setAdapter and later pages append to it. The page field is shared by
 * the refresh callbacks, the event handler and the responses. In order mode, tapping a coupon
 * posts it as event 1048616 and closes the screen.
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
     * Next page to request, starting at 1. It is reset to 1 before a refresh or reload, and raised
     * by one only after a response whose count is above zero, so an empty page leaves it
     * unchanged.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter. It is cleared and refilled on page 1 and appended to on
     * later pages, so the adapter must keep working on this same instance.
     */
    private List<H_UseCouponInfo.Coupon> adapterList;
    private H_Adapter_Coupon mAdapter;
    /**
     * Selects the title, which request sendHttp sends and whether item taps pick a coupon; any
     * value other than the two checked ones makes sendHttp send nothing.
     */
    private String from;
    /**
     * Read only in order mode, where its goods_id and timer go into the request.
     */
    private H_CouponInfo couponInfo;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_coupon;
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // The mode comes from the extra named "form". It must be set before sendHttp runs, since
        // both the title and the request depend on it.
        from=intent.getStringExtra("form");
        if(from.equals("X_Fragment_my")){
            tvTitle.setText("我的优惠券");
        }else {
            tvTitle.setText("可用优惠券");
        }
        couponInfo= (H_CouponInfo) intent.getSerializableExtra("CouponInfo");
        adapterList=new ArrayList<>();
        setListenenr();
        // The type argument (1 here, 2 for refresh, 3 for load-more, 0 for the reload event) is
        // passed unchanged to HttpTools.isShowDialog and isCloseDialog along with xRefreshView.
        sendHttp(1);
    }

    private void setListenenr() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        // Pull-down waits 500 ms, resets page and requests with type 2; load-more waits 1000 ms
        // and requests the current page with type 3. Each new Handler() posts to the looper of the
        // thread that creates it.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reset must come first so that the response takes the page 1 branch
                        // and replaces the list instead of appending to it.
                        page=1;
                        sendHttp(2);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(3);
                    }
                },1000);

            }
        });
    }

    /**
     * The submit button opens the code-exchange screen; a successful exchange there posts event
     * 1048615, which receiveEvent answers with a reload.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvSubmit:
                startActivity(new Intent(this,H_Activity_ExchangeCoupon.class));
                break;
        }
    }

    /**
     * Builds a form map, encodes it with HttpEncrypt and enqueues the call for the current mode. A
     * body with a result and a count above zero hides the empty view; a null result or zero count
     * shows it only on page 1, so an empty load-more keeps the existing rows. Success and failure
     * both close the indicator, passing true or false.
     */
    private void sendHttp(int type) {
        if(from.equals("X_Fragment_my")) {
            HttpTools.isShowDialog(type, this, null, xRefreshView);
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            map.put("page", String.valueOf(page));
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.myCouponList(body).enqueue(new Callback<H_UseCouponInfo>() {
                @Override
                public void onResponse(Call<H_UseCouponInfo> call, Response<H_UseCouponInfo> response) {
                    if(response.isSuccessful()){
                        if(response.body().result!=null&&response.body().result.count>0){
                            rlNull.setVisibility(View.GONE);
                            //请求到数据
                            if(page==1){
                                adapterList.clear();
                                adapterList.addAll(response.body().result.list);
                                setAdapter();
                            }else {
                                adapterList.addAll(response.body().result.list);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Example: page 1 with rows sets page to 2; load-more then sends page
                            // 2, appends its rows and sets page to 3; if page 2 comes back empty,
                            // page stays at 2.
                            page++;
                        }else {
                            if(page==1){
                                rlNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    HttpTools.isCloseDialog(type, true, H_Activity_Coupon.this, null, xRefreshView);
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_UseCouponInfo> call, Throwable e) {
                    HttpTools.isCloseDialog(type, false, H_Activity_Coupon.this, null, xRefreshView);
                    call.cancel();
                }
            });
        }else if(from.equals("X_Activity_Order")){
            // This request sends no page field, and rows are shown only while page is 1; a later
            // response with rows only advances page.
            HttpTools.isShowDialog(type, this, null, xRefreshView);
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            map.put("goods_id", couponInfo.goods_id);
            map.put("timer", couponInfo.timer);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
            apiService.getUseCouponList(body).enqueue(new Callback<H_UseCouponInfo>() {
                @Override
                public void onResponse(Call<H_UseCouponInfo> call, Response<H_UseCouponInfo> response) {
                    if(response.isSuccessful()){
                        if(response.body().result!=null&&response.body().result.count>0){
                            rlNull.setVisibility(View.GONE);
                            //请求到数据
                            if(page==1){
                                adapterList.clear();
                                adapterList.addAll(response.body().result.list);
                                setAdapter();
                            }
                            page++;
                        }else {
                            if(page==1){
                                rlNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    HttpTools.isCloseDialog(type, true, H_Activity_Coupon.this, null, xRefreshView);
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_UseCouponInfo> call, Throwable e) {
                    HttpTools.isCloseDialog(type, false, H_Activity_Coupon.this, null, xRefreshView);
                    call.cancel();
                }
            });
        }
    }

    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()){
            // Posted by H_Activity_ExchangeCoupon after a successful exchange; the list reloads
            // from page 1 with type 0.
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

    /**
     * Called on every page 1 load. It creates a new adapter over adapterList and sets a fresh
     * layout manager and click listener, replacing the previous ones. Taps do nothing in list
     * mode; in order mode the chosen coupon is sent as event 1048616 and the screen closes.
     */
    private void setAdapter() {
        mAdapter=new H_Adapter_Coupon(this,adapterList);
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer(new H_Adapter_Coupon.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(from.equals("X_Activity_Order")){
                    //选择优惠券,传递给订单界面
                    H_UseCouponInfo.Coupon coupon=adapterList.get(position);
                    H_EventBusUtil.sendEvent(new H_Event(1048616, coupon));
                    finish();
                }
            }
        });
    }
}
