/*
 * Shows the current user's browsing history as a paged vertical list. initData builds the adapter
 * with load-more, an empty view and a row click handler, then requests the first page. Each scroll
 * to the list's end calls loadTracePage again. loadTracePage posts the stored user id and curPage,
 * and a status-1 reply goes to updateLayout with the page number taken before curPage is
 * incremented, so page 1 replaces the list and later pages are appended. pageSize, taken from the
 * reply's meta when it is above 10, decides when paging stops.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_TraceBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView2;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 浏览足迹
 */

public class H_Activity_trace extends BaseActivity {



    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlBack)
    View rlBack;
    @BindView(R.id.ry_trace)
    RecyclerView ry_trace;

    /**
     * Shared by initData, the network callbacks and updateLayout, so it must be built before the
     * first loadTracePage call.
     */
    private H_TraceAdapter adapter;

    /**
     * Next page to request. It starts at 1 and goes up by one after each status-1 reply only; a
     * failed or rejected request leaves it unchanged.
     */
    private int curPage =1;

    /**
     * Rows expected per page; an appended page with fewer rows ends load-more. It is replaced by
     * the server's per-page value only above 10, e.g. 30 replaces 20 but 8 leaves it at 20.
     */
    private int pageSize =20;

    public static void launch(Context context){
        Intent intent =new Intent(context,H_Activity_trace.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_trace;
    }

    @Override
    protected void initData() {
        // Reset so that running initData again starts from the first page.
        curPage =1;
        tvTitle.setText("浏览足迹");
        rlBack.setOnClickListener(view -> finish());

        LinearLayoutManager layoutManager =new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        ry_trace.setLayoutManager(layoutManager);

        adapter =new H_TraceAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new H_LoadMoreView2());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
           // The clicked row's bean is read from the item view's tag, so the adapter has to set
           // each row view's tag to its H_TraceBean.ResultBean; that bean's collect_id is passed
           // on as seller_id.
           H_TraceBean.ResultBean bean = (H_TraceBean.ResultBean) view.getTag();
            Intent i = new Intent(mContext, H_Activity_UserHome.class)
                    .putExtra("seller_id", bean.getCollect_id());
            startActivity(i);
        });

        View emptyView = getLayoutInflater().inflate(R.layout.h_view_empty_1,ry_trace,false);
        // The empty layout's root view is cast straight to TextView, so h_view_empty_1 must have a
        // TextView at its root.
        TextView tvEmpty = (TextView) emptyView;
        tvEmpty.setText("没有最近浏览记录~快去逛逛吧~");
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(()->{
            loadTracePage();
        } , ry_trace);

        ry_trace.setAdapter(adapter);

        // First request; with curPage at 1 the reply replaces the adapter's data.
        loadTracePage();

    }

    private void loadTracePage(){


        String user_id = H_SharedPreferencesTools.getSP(H_Activity_trace.this, "sp_userinfo", "user_id");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id",user_id);
        hashMap.put("page",String.valueOf(curPage));
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(hashMap, H_Activity_trace.this);
        Api.getApiService().loadMyTracePage(requestBody).enqueue(new retrofit2.Callback<H_TraceBean>() {
            @Override
            public void onResponse(Call<H_TraceBean> call, Response<H_TraceBean> response) {

                    // Both a missing body and any status other than 1 count as failure: a toast is
                    // shown and load-more is marked failed.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        if(response.body().getMeta() !=null && response.body().getMeta().getPerPage() >10){
                            pageSize = response.body().getMeta().getPerPage();
                        }
                        // The post-increment passes the current page and then advances it, e.g.
                        // the first reply calls updateLayout with 1 and leaves curPage at 2.
                        updateLayout(response.body(),curPage++);
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        adapter.loadMoreFail();
                    }
                
            }

            @Override
            public void onFailure(Call<H_TraceBean> call, Throwable t) {
                // A failure logs and marks load-more as failed. curPage is not advanced, so the next
                // load-more asks for the same page again.
                t.printStackTrace();
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * cur is the page the reply belongs to. Page 1 only replaces the adapter data and does not end
     * or complete load-more here. For later pages with pageSize 20, a page of 12 rows calls
     * loadMoreEnd, and a page of 20 calls loadMoreComplete, so the next scroll requests the
     * following page.
     */
    private void updateLayout(H_TraceBean bean,int cur){

        if(cur==1){
            adapter.setNewData(bean.getResult());
        }else{
            adapter.addData(bean.getResult());
            if(bean.getResult().size() < pageSize){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }
        }
    }

}
