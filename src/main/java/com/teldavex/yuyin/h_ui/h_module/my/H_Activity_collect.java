/*
 * Shows the collected rooms for the user id stored in preferences as a paged list with pull-down
 * refresh and load-more, and lets a row click remove a room after a confirm dialog. initData
 * starts the first request. sendHttp posts user_id and the current page, and its callback either
 * replaces adapterList (page 1) or appends to it (later pages), then advances page. setViews
 * builds the adapter over adapterList once page 1 returns rows, so later pages only need
 * notifyDataSetChanged. A successful removal resets page to 1 and reloads from the start.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CollecInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_collect;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class H_Activity_collect extends BaseActivity  {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.ll_noAttention)
    LinearLayout ll_noAttention;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Null until setViews runs on a page-1 reply that has rows, which is why the other branches
     * check it before notifying.
     */
    private H_Adapter_collect adapter;
    /**
     * Rows shown so far. It is handed to the adapter in setViews, then cleared or appended to in
     * place, with notifyDataSetChanged after each change.
     */
    private List<H_CollecInfo.ListInfo> adapterList;
    /**
     * Next page to request, 1-based. Each successful reply adds one, and pull-down refresh or a
     * removal sets it back to 1. For example, the first load asks for 1, success makes it 2, and
     * load-more then asks for 2.
     */
    private int page = 1;
    /**
     * Result of the last successful reply, read for its list and page_size.
     */
    private H_CollecInfo.resultInfo result;

    /** 启动本页面的入口*/
    public static void  launch(Context context) {
        Intent launch = new Intent(context, H_Activity_collect.class);
        context.startActivity(launch);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_collect;
    }

    @Override
    protected void initData() {
        adapterList = new ArrayList<>();
        initViews();


        // 0 is the type for the first load. The same int goes to HttpTools when this request opens
        // its indicator and when it closes it.
        sendHttp(0);

        // Both pulls start enabled. setPageView later turns load-more off once a page comes back
        // shorter than page_size.
        setXRefreshView();
    }

    private void setXRefreshView() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh waits 500 ms and then resets page. Because the reset happens inside the
                // delayed task, a reply that arrives during the wait still matches its requestPage
                // and is applied.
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
                // Load-more sends type 3 with the current page, which the last successful reply
                // already advanced.
                sendHttp(3);
            }
        });
    }

    private void initViews() {
        tvTitle.setText("收藏房间");
    }

    //发送网络请求
    private void sendHttp(int type){
        // type selects how HttpTools shows and later closes the loading state: 0 for the first
        // load and for reloads after a removal, 2 for pull-down, 3 for load-more.
        HttpTools.isShowDialog(type, H_Activity_collect.this, null, xRefreshView);

        HashMap<String, String>  otherData = new HashMap<>();
        otherData.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // The page number is captured here so the callback can tell whether page was reset while
        // this request was in flight.
        final int requestPage = page;
        otherData.put("page",requestPage+"");
        MultipartBody body = HttpEncrypt.sendArgumentString(otherData, mContext);

        apiService.myCollectList(body).enqueue(new retrofit2.Callback<H_CollecInfo>() {
            @Override
            public void onResponse(Call<H_CollecInfo> call, Response<H_CollecInfo> response) {

                // A reload has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    HttpTools.isCloseDialog(type, true, H_Activity_collect.this, null, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    H_CollecInfo body = response.body();
                    if (body.status.equals("1")) {
                        result = body.result;
                        // The first page replaces the whole list. A null or empty list shows the
                        // empty view and only notifies the existing adapter, because setViews runs
                        // only when the first page has rows.
                        if (page == 1) {
                            adapterList.clear();
                            if (result.list==null||result.list.size() == 0) {
                                ll_noAttention.setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                ll_noAttention.setVisibility(View.GONE);
                                adapterList.addAll(result.list);

                                setViews();
                                // Compares page_size with this page's row count to decide whether
                                // load-more stays on.
                                setPageView(result.page_size, result.list.size());
                            }
                        } else {
                            // A later page with a null list appends nothing and passes 0 rows to
                            // setPageView, which turns load-more off for any positive page_size.
                            ll_noAttention.setVisibility(View.GONE);
                            if (result.list != null) {
                                adapterList.addAll(result.list);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            setPageView(result.page_size, result.list == null ? 0 : result.list.size());
                        }
                        // page advances only on status "1". A failed status or an HTTP error
                        // leaves it unchanged, so the next request asks for the same page again.
                        page++;
                    } else {
                        H_ToastUtil.show(body.text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // Every HTTP reply closes the indicator with true, whatever its status. onFailure
                // closes it with false.
                HttpTools.isCloseDialog(type, true, H_Activity_collect.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_CollecInfo> call, Throwable t) {
                H_ToastUtil.show("请求网络失败");
                call.cancel();
                HttpTools.isCloseDialog(type, false, H_Activity_collect.this, null, xRefreshView);
            }
        });
    }


    private void setViews() {
        // Each page-1 reply with rows replaces the adapter and layout manager with new ones built
        // over the same adapterList.
        adapter = new H_Adapter_collect(mContext, adapterList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setmOnItemClickListerer(new H_Adapter_collect.OnItemClickListener() {
            @Override
            public void onItemClick(H_CollecInfo.ListInfo data) {
                // Only a dialog click reported as position 0 sends the removal request. Any other
                // position does nothing here.
                new H_MyDialog(mContext, null, "取消收藏该聊天室么？","取消收藏","保留",new H_MyDialogListener(){
                    @Override
                    public void onClick(int position) {
                        if (position == 0) {
                            sendCancerHttp(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns load-more off when the server's page_size is larger than the rows received, and on
     * otherwise. With page_size "20", 12 rows turns it off and 20 rows turns it on. A null or
     * empty page_size leaves the setting as it was.
     */
    private void setPageView(String page_size, int size) {
        if (page_size != null && !page_size.equals("")) {
            int page_Size = Integer.parseInt(page_size);
            if (page_Size > size) {
                xRefreshView.setPullLoadEnable(false);
            }else {
                xRefreshView.setPullLoadEnable(true);
            }
        }
    }


    //取消收藏
    private void sendCancerHttp(H_CollecInfo.ListInfo data) {
        // The request is sent only when showProgress returns true. Both callbacks call
        // hideProgress.
        if (showProgress()){
            HashMap<String, String>  otherData = new HashMap<>();
            otherData.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            otherData.put("room_id",data.room_id);
            otherData.put("type","2");
            MultipartBody body = HttpEncrypt.sendArgumentString(otherData, mContext);

            apiService.collectRoom(body).enqueue(new retrofit2.Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        H_PublicInfo body = response.body();
                        if (body.status.equals("1")) {
                            //初始化
                            page = 1;
                            sendHttp(0);
                            H_EventBusUtil.sendEvent(new H_Event<>(1048617));
                        } else {
                            H_ToastUtil.show(body.text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    hideProgress();
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    H_ToastUtil.show("请求网络失败");
                    hideProgress();
                    call.cancel();
                }
            });
        }
    }

    /**
     * Only rlBack is handled, by finishing the activity. Any other id does nothing.
     */
    public void doClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
        }
    }

}
