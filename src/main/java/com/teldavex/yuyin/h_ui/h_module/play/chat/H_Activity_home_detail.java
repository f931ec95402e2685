/*
 * Shows a paged two-column grid of rooms fetched from the server, with the title taken from the
 * launching Intent. Pull-to-refresh and the adapter's scroll-to-end load-more both call
 * loadHomeDetailPage, which posts the current user id and curPage. The callback ignores any call
 * that is no longer the one held in the call field, then updateLayout replaces or appends rows and
 * curPage moves to the next page. Item clicks read the view tags written by H_HomeMoreAdapter to
 * open a chat room, and onDestroy cancels the request still held in call.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_HomeMoreBean;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView1;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * 详情页面
 */
public class H_Activity_home_detail extends BaseActivity {

    private static final java.lang.String TAG = "X_Activity_home_detail";
    @BindView(R.id.tvTitle)
    TextView tv_title;
    @BindView(R.id.rlBack)
    View im_back;
    @BindView(R.id.ry_more_item)
    RecyclerView ry_more_item;

    private final int DEFAULT_SIZE=20;
    private static final java.lang.String KEY_TITLE = "tittle";
    private static final java.lang.String KEY_CATEGORY = "category";
    private BaseQuickAdapter<H_HomeMoreBean.DataBean, BaseViewHolder> homeMoreAdapter;

    private java.lang.String title;
    private retrofit2.Call<H_HomeMoreBean> call;
    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;
    private int curPage=1;
    private int pageSize=20; //每页的条目

    /**
     * Starts this screen; the title feeds the header and the adapter, while category is only
     * placed in the Intent as an extra.
     */
    public static void launch(Context context, java.lang.String tittle, java.lang.String category) {
        Intent intent = new Intent(context, H_Activity_home_detail.class);
        intent.putExtra(KEY_TITLE, tittle);
        intent.putExtra(KEY_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Each creation starts from the first page.
        curPage=1;
        title = getIntent().getStringExtra(KEY_TITLE);
        im_back.setOnClickListener(view -> finish());
        tv_title.setText(title);
        // Paging at the bottom is done by the adapter's load-more, so the refresh layout's own
        // load-more is switched off.
        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setEnableRefresh(true);
        refresh_ll.setEnableScrollContentWhenRefreshed(false);
        refresh_ll.setOnRefreshListener(refreshLayout -> {
            // Schedules the header to close after 1500 ms whatever the request does, and resets to
            // page 1 so the response replaces the list instead of appending.
            refreshLayout.finishRefresh(1500,false,false);
            curPage=1;
            loadHomeDetailPage();
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling the staggered grid does not move items between the two columns to
        // fill holes after scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ry_more_item.setLayoutManager(staggeredGridLayoutManager);
        homeMoreAdapter = new H_HomeMoreAdapter(title);
        homeMoreAdapter.setEnableLoadMore(true);
        homeMoreAdapter.setLoadMoreView(new H_LoadMoreView1());
        // The adapter calls this near the end of the list, requesting whatever page curPage was
        // advanced to by the last success.
        homeMoreAdapter.setOnLoadMoreListener(this::loadHomeDetailPage, ry_more_item);
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.h_view_empty_2, ry_more_item, false);
        emptyView.setText("暂时没有浏览数据哦~");
        homeMoreAdapter.setEmptyView(emptyView);
        // Relies on H_HomeMoreAdapter.convert having set the user id and room id tags on every
        // item view.
        homeMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            int userId = (int) view.getTag(R.id.home_user_id);
            int roomId = (int) view.getTag(R.id.home_room_id);
            java.lang.String homeUserNickName = (java.lang.String) view.getTag(R.id.home_user_nick_name);
            java.lang.String reportName = (java.lang.String) view.getTag(R.id.home_report_name);
            H_MessageBean.giveUserinfo userinfo = new H_MessageBean.giveUserinfo();
            // The nickname comes from the tag the adapter fills with this screen's title.
            userinfo.user_id = String.valueOf(userId);
            userinfo.nickname=homeUserNickName;
            H_ChatRoomTools.startChatRoomFollow(null,this, String.valueOf( roomId),userinfo);
        });
        ry_more_item.setAdapter(homeMoreAdapter);
        loadHomeDetailPage();
    }

    protected void loadHomeDetailPage(){
        java.lang.String userId = H_SharedPreferencesTools.getSP(this,"sp_userinfo","user_id");
        HashMap<java.lang.String, java.lang.String> map= new HashMap<>();
        map.put("user_id", userId);
        map.put("page", String.valueOf(curPage));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        call = apiService.loadOnMacDetail(body);
        // With no call built there is nothing to wait for, so the user is told and nothing is
        // sent.
        if(null==call){
            H_ToastUtil.show("网络参数错误");
            return;
        }
        // Captured because a refresh can reset curPage before this reply arrives; e.g. page 3 in
        // flight, user refreshes, curPage becomes 1 and the page-3 reply is dropped below.
        final int requestPage = curPage;
        call.enqueue(new retrofit2.Callback<H_HomeMoreBean>() {
            @Override
            public void onResponse(retrofit2.Call<H_HomeMoreBean> call, Response<H_HomeMoreBean> response) {
                // Only the latest call assigned to the field is applied; replies from replaced
                // requests are discarded.
                if (call != H_Activity_home_detail.this.call) {
                    return;
                }
                if (response.body() != null && response.body().getStatus()==1) {
                    if(response.body()!=null&&response.body().getMeta()!=null) {
                            // pageSize follows the server's perPage, falling back to 20 when it is
                            // zero or negative; updateLayout uses it to detect the last page.
                            pageSize=response.body().getMeta().getPerPage()>0?response.body().getMeta().getPerPage():DEFAULT_SIZE;
                    }
                    updateLayout(response.body(),requestPage);
                    // Advances from the page actually loaded, e.g. after page 2 the next load-more
                    // asks for page 3.
                    curPage = requestPage + 1;
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    // Page 1 comes from the initial load or a refresh, so only later pages report
                    // failure to the adapter's load-more footer.
                    if (requestPage > 1) {
                        homeMoreAdapter.loadMoreFail();
                    }
                }
                refresh_ll.finishRefresh();
            }

            @Override
            public void onFailure(retrofit2.Call<H_HomeMoreBean> call, java.lang.Throwable t) {
                t.printStackTrace();
                if (call != H_Activity_home_detail.this.call) {
                    return;
                }
                if (requestPage > 1) {
                    homeMoreAdapter.loadMoreFail();
                }
                refresh_ll.finishRefresh(false);
            }
        });
    }
    /**
     * The parameter is the requested page and shadows the field. Page 1 replaces the data; later
     * pages append, and a page shorter than pageSize ends paging, e.g. 12 rows with pageSize 20
     * calls loadMoreEnd.
     */
    private void updateLayout(H_HomeMoreBean body, int curPage) {

        if(curPage==1){
            homeMoreAdapter.setNewData(body.getResult());
        }else{
            homeMoreAdapter.addData(body.getResult());
            if(body.getResult().size()<pageSize) {
                homeMoreAdapter.loadMoreEnd();
            }else{
                homeMoreAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the request still held when the screen goes away.
        if(null!=call&&!call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_home_more;
    }
}
