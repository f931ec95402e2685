/*
 * Shows a two-column grid of chat rooms, with pull-to-refresh on the layout and load-more driven
 * by the adapter. initData wires the views, adapter and empty view, then requests the first page.
 * loadHomeDetailPage posts the user id, fixed category and type values, and curPage to the chat
 * list endpoint. On a status "1" reply it hands the list and the page it asked for to
 * updateLayout, then advances curPage. The newest request is kept in call so that onDestroy can
 * cancel it.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChatList;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomAdapter;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView1;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class X_Activity_HotRoom_detail extends BaseActivity {

    /**
     * curPage is the next page to request, and both refresh and load-more read it. pageSize is the
     * per-page count from the last good reply, 20 until one arrives.
     */
    private int curPage = 1, pageSize = 20;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_home_more;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, X_Activity_HotRoom_detail.class));
    }

    @BindView(R.id.rlBack)
    View rlBack;
    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ry_more_item)
    RecyclerView ry_more_item;

    H_ChatRoomAdapter adapter;

    @Override
    protected void initData() {
        curPage = 1;
        tvTitle.setText("热门房间");
        rlBack.setOnClickListener(v -> finish());
        // Load-more is left to the adapter, so the refresh layout only handles pulling down.
        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setEnableRefresh(true);
        refresh_ll.setDisableContentWhenRefresh(true);
        refresh_ll.setOnRefreshListener(refreshlayout -> {
            // Closes the refresh indicator after a 1500 ms delay even if no reply comes, then
            // restarts paging from page 1.
            refreshlayout.finishRefresh(1500, false, false);
            curPage = 1;
            loadHomeDetailPage();
        });

        adapter = new H_ChatRoomAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new H_LoadMoreView1());
        // Scrolling to the end of the list calls the same loader with whatever curPage holds at
        // that time.
        adapter.setOnLoadMoreListener(() -> loadHomeDetailPage(), ry_more_item);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Relies on the adapter having stored the row's ListBean as the item view's tag. A
            // view without it would fail on the cast or the getter.
            H_ChatList.ResultBean.ListBean tag = (H_ChatList.ResultBean.ListBean) view.getTag();
            H_ChatRoomTools.startChatRoomActivity(this, null, tag.getRoom_id());
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        ry_more_item.setLayoutManager(gridLayoutManager);
        ry_more_item.setAdapter(adapter);
        // Inflated against the RecyclerView so its layout params resolve, but not attached
        // (false). The adapter shows it when its data is empty.
        TextView empty_view = (TextView) getLayoutInflater().inflate(R.layout.h_view_empty_1, ry_more_item, false);
        empty_view.setText("暂时没有热门房间哦~");
        adapter.setEmptyView(empty_view);
        loadHomeDetailPage();
    }

    /**
     * Each call to loadHomeDetailPage overwrites this, so only the latest request can be
     * cancelled.
     */
    Call<H_ChatList> call;

    protected void loadHomeDetailPage() {
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("cat_id", "0");
        params.put("type", "1");
        params.put("page", String.valueOf(curPage));
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(params, this);
        call = Api.getApiService().chatList(multipartBody);
        call.enqueue(new Callback<H_ChatList>() {
            @Override
            public void onResponse(Call<H_ChatList> call, Response<H_ChatList> response) {

                // Status is compared as the string "1". A null body falls to the failure branch.
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    // A per-page value of 0 or less falls back to 20.
                    pageSize = response.body().getMeta().getPerPage() > 0 ? response.body().getMeta().getPerPage() : 20;
                    // Post-increment passes the page just loaded and then moves on. A first reply
                    // passes 1 and leaves curPage at 2 for the next load-more.
                    updateLayout(response.body().getResult().getList(), curPage++);
                    refresh_ll.finishRefresh(true);
                } else {
                    // Marks the load-more footer as failed so the user can retry, closes the
                    // refresh as unsuccessful and shows a toast.
                    adapter.loadMoreFail();
                    refresh_ll.finishRefresh(false);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_ChatList> call, Throwable t) {
                // Network or parse errors end both indicators the same way as a bad status, but
                // without a toast.
                t.printStackTrace();
                adapter.loadMoreFail();
                refresh_ll.finishRefresh(false);
            }
        });
    }

    private void updateLayout(List<H_ChatList.ResultBean.ListBean> list, int page) {

    }

    @Override
    protected void onDestroy() {
        // isExecuted is true once enqueued, so the call is cancelled only if a request was
        // actually started.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        super.onDestroy();
    }
}
