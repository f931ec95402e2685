/*
 * Shows a two-column grid of recommended players, with pull-to-refresh and load-more driven by the
 * adapter. loadHomeDetailPage captures curPage, posts only the page number, and ignores any reply
 * that comes back after curPage has changed. updateLayout replaces the data for page 1 or appends
 * it for later pages, and stops load-more when a page comes back short. Clicking a cell opens the
 * seller's game page, using the record that H_SquarePlayersAdapter stores as the cell's tag.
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
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView1;
import com.teldavex.yuyin.h_ui.h_module.play.square.H_SquarePlayersAdapter;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_PlayersBean;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class X_Activity_Players_Detail extends BaseActivity {

    /**
     * curPage is the page the next request will ask for. pageSize is the full-page length from the
     * last good reply and decides whether more pages are expected.
     */
    private int curPage = 1, pageSize = 20;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_home_more;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, X_Activity_Players_Detail.class));
    }

    @BindView(R.id.rlBack)
    View rlBack;
    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ry_more_item)
    RecyclerView ry_more_item;

    private H_SquarePlayersAdapter adapter;

    @Override
    protected void initData() {
        curPage = 1;
        tvTitle.setText("推荐大神");
        rlBack.setOnClickListener(v -> finish());

        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setEnableRefresh(true);
        refresh_ll.setDisableContentWhenRefresh(true);
        refresh_ll.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500, false, false);
            // Resetting to 1 also makes the reply to any request still in flight for a later page
            // stale, so that reply is dropped.
            curPage = 1;
            loadHomeDetailPage();
        });
        adapter = new H_SquarePlayersAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new H_LoadMoreView1());
        // Load-more and refresh share one loader. Which page is fetched depends only on curPage.
        adapter.setOnLoadMoreListener(() -> loadHomeDetailPage(), ry_more_item);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tag is the ResultBean set in H_SquarePlayersAdapter.convert, which carries the
            // seller and goods ids.
            H_PlayersBean.ResultBean tag = (H_PlayersBean.ResultBean) view.getTag();
            H_Activity_SellerGameHome.launch(this,tag.getSeller_id(),tag.getGoods_id());

        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        ry_more_item.setLayoutManager(gridLayoutManager);
        ry_more_item.setAdapter(adapter);
        // Not attached on inflate. The adapter shows it in place of the grid while the list is
        // empty.
        TextView empty_view = (TextView) getLayoutInflater().inflate(R.layout.h_view_empty_1, ry_more_item, false);
        empty_view.setText("暂时没有推荐大神哦~");
        adapter.setEmptyView(empty_view);
        loadHomeDetailPage();
    }

    protected void loadHomeDetailPage() {
        HashMap<String, String> params = new HashMap<>();
        // Captured at request time so the callback can check whether curPage moved while waiting.
        final int page = curPage;
        params.put("page", String.valueOf(page));
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_PlayersBean> playersList = Api.getApiService().loadMorePlayers(multipartBody);
        playersList.enqueue(new Callback<H_PlayersBean>() {
            @Override
            public void onResponse(Call<H_PlayersBean> call, Response<H_PlayersBean> response) {
                // Suppose a load-more for page 3 is in flight and the user pulls to refresh,
                // setting curPage to 1. When the page-3 reply arrives, 3 != 1, so it returns
                // without touching the list.
                if (page != curPage) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Taken as sent. updateLayout compares each page's size against it.
                    pageSize = response.body().getMeta().getPerPage();
                    // Passes the page this request asked for, then advances. The first response
                    // passes 1 and the next request asks for 2.
                    updateLayout(response.body().getResult(), page);
                    curPage = page + 1;
                    refresh_ll.finishRefresh(true);
                } else {
                    // A null body or any status other than 1 shows a toast, marks load-more failed
                    // for retry and closes the refresh as unsuccessful.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    adapter.loadMoreFail();
                    refresh_ll.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(Call<H_PlayersBean> call, Throwable t) {
                // Transport errors take the same path as a bad status, but without a toast.
                t.printStackTrace();
                adapter.loadMoreFail();
                refresh_ll.finishRefresh(false);

            }
        });
    }

    /**
     * A page of 1 or less replaces everything, so a refresh drops old rows; later pages append.
     * With pageSize 20, a page of 12 calls loadMoreEnd and stops further requests. A page of 20
     * calls loadMoreComplete, so the next scroll asks for another page. That page may come back
     * empty and then ends load-more.
     */
    private void updateLayout(List<H_PlayersBean.ResultBean> list, int page) {
        if (page <= 1) {
            adapter.setNewData(list);

        } else {
            adapter.addData(list);
        }
        if (list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
