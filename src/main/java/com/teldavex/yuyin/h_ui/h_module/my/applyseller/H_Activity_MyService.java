/*
 * Lists the current user's published skills in a pull-to-refresh RecyclerView and opens an edit
 * form for a tapped entry. initData sets the header texts, installs the refresh listener and makes
 * the first fetch. A pull gesture or an event with code 1048626 fetches again. Each fetch posts
 * the stored user id through apiService, then builds a fresh adapter or shows the empty-state
 * view, and closes whatever loading indicator HttpTools opened for that fetch. Taps turn a list
 * item into an H_ApplySellerDataInfo and open one of two form activities, chosen by the item's
 * is_yule flag.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ApplySellerDataInfo;
import com.teldavex.yuyin.h_entity.H_ServiceListEntity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_AdapterMyService;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_OderStatusSet;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我发布的技能
 */
public class H_Activity_MyService extends BaseActivity {

    /**
     * These fields are package-visible because H_Activity_MyService_ViewBinding assigns them
     * directly, and they are null again after unbind.
     */
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.llCommit)
    LinearLayout ll_commit;
    @BindView(R.id.tvCommit)
    TextView tv_commit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlNO)
    RelativeLayout rlNO;

    /**
     * Replaced by a new instance on every fetch that returns a non-empty list.
     */
    private H_AdapterMyService adapterMyService;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_service;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            // Refetches with type 0, so no dialog is shown for this reload.
            case 1048626: {
                sendHttp(0);
            }
            break;
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText("我发布的技能");
        ll_commit.setVisibility(View.VISIBLE);
        tv_commit.setText("接单设置");
        setListenenr();
        // Type 1 shows the loading dialog for the first load only.
        sendHttp(1);
    }

    /**
     * 获取我发布的技能
     * type:网络请求提示状态【0：无，1：有，2：下拉刷新】
     */
    private void sendHttp(final int type) {
        // The same type is passed to isCloseDialog in both callbacks, so the indicator opened here
        // is always closed, whether the request succeeds or fails.
        HttpTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // Only the first page is ever requested, and setListenenr turns pull-to-load off, so no
        // later page is fetched.
        map.put("page", "1");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getServiceListEntity(body).enqueue(new retrofit2.Callback<H_ServiceListEntity>() {
            @Override
            public void onResponse(Call<H_ServiceListEntity> call, Response<H_ServiceListEntity> response) {
                if (response.isSuccessful()) {
                    // Only status "1" is treated as data; any other status shows the server's own
                    // text as a toast.
                    if (response.body().getStatus().equals("1")) {
                        List<H_ServiceListEntity.ResultBean.ListBean> list = response.body().getResult().getList();
                        // A null or empty list shows the empty-state view and clears any adapter
                        // set by an earlier fetch.
                        if (list != null && list.size() > 0) {
                            rlNO.setVisibility(View.GONE);
                            setAdapter(response.body().getResult().getList());
                        } else {
                            rlNO.setVisibility(View.VISIBLE);
                            mRv.setAdapter(null);
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    // Reached for a non-2xx HTTP response, where the body is not read.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // The boolean tells HttpTools whether a response arrived (true here, false in
                // onFailure).
                HttpTools.isCloseDialog(type, true, H_Activity_MyService.this, null, xRefreshView);

            }

            @Override
            public void onFailure(Call<H_ServiceListEntity> call, Throwable t) {
                call.cancel();
                HttpTools.isCloseDialog(type, false, H_Activity_MyService.this, null, xRefreshView);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void setListenenr() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms before fetching, and type 2 makes HttpTools end the XRefreshView's
                // pull indicator instead of a dialog.
                new Handler().postDelayed(() -> sendHttp(2), 500);
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setAdapter(final List<H_ServiceListEntity.ResultBean.ListBean> list) {
        // The click listeners below capture this same list, so an adapter position indexes the
        // item shown at that row.
        adapterMyService = new H_AdapterMyService(mContext, list);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(adapterMyService);
        adapterMyService.setmOnItemClickListerer(new H_AdapterMyService.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Only items whose is_on_sale is "3" or "4" react to a tap, and that value is
                // passed on as entertType. For example, "3" calls setStartActivity("3", item),
                // while any other value does nothing.
                if (list.get(position).getIs_on_sale().equals("3")) {
                    setStartActivity("3", list.get(position));
                } else if (list.get(position).getIs_on_sale().equals("4")) {
                    setStartActivity("4", list.get(position));
                }
            }
        });

        adapterMyService.setmOnItemUpClickListerer(new H_AdapterMyService.OnItemUpClickListener() {
            @Override
            public void onItemUpClick(View v, int position) {
                // The up-click always opens the form with entertType "1", whatever the item's sale
                // state.
                setStartActivity("1", list.get(position));
            }
        });
    }

    /**
     * 编辑页跳转
     */
    private void setStartActivity(String entertType, H_ServiceListEntity.ResultBean.ListBean info) {
        H_ApplySellerDataInfo dataInfo = new H_ApplySellerDataInfo();
        dataInfo.entertType = entertType;
        dataInfo.cat_id = info.getCat_id();
        dataInfo.cat_name = info.getName();
        dataInfo.goods_id = info.getGoods_id();
        // The null check lets a missing is_yule fall through to the standard form. Only "1" opens
        // the YuLe variant.
        if (info.getIs_yule() != null && info.getIs_yule().equals("1")) {
            startActivity(new Intent(mContext, H_Activity_ApplySellerData_YuLe.class).putExtra("ApplySellerDataInfo", dataInfo));
        } else {
            startActivity(new Intent(mContext, H_Activity_ApplySellerData.class).putExtra("ApplySellerDataInfo", dataInfo));
        }
    }

    /**
     * Handles clicks for three ids: back finishes the screen, publish may open H_Activity_More,
     * and the commit bar opens the order status settings.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack: {
                finish();
            }
            break;
            case R.id.btPublish: {
                String s = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_perfect");
                // Appending "" turns a null preference into "null", so a missing value fails the
                // check instead of throwing.
                if ((s + "").equals("1")) {
                    H_Activity_More.launch(mContext);
                }
            }
            break;
            case R.id.llCommit: {
                startActivity(new Intent(mContext, H_Activity_OderStatusSet.class));
            }
            break;
        }
    }
}
