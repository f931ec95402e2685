/*
 * Shows a paged gift ranking with pull-to-refresh and adapter-driven load-more, and both go
 * through loadRankGiftPage. curPage is shared state: a refresh resets it to 1, and each successful
 * response hands the current value to updateLayout and then advances it. Any response whose
 * requested page no longer equals curPage is dropped. The first page replaces the adapter's data,
 * and later pages are appended and tell the adapter whether more remain by comparing their size to
 * pageSize.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.RankGiftBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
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

public class Fragment_rank_gift extends BaseFragment {
    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;
    @BindView(R.id.ry_rank_gift)
    RecyclerView ry_rank_gift;
    private RankGiftAdapter rankGiftAdapter;
    /**
     * The next page to request; it advances only after a successful response, so a value above 1
     * means the first page has already loaded.
     */
    private int curPage = 1;
    /**
     * Expected rows per page, taken from the server's meta and used to detect the last page.
     */
    private int pageSize = 10;

    public static Fragment_rank_gift newInstance() {
        Fragment_rank_gift fragment = new Fragment_rank_gift();
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_rank_gidt;
    }

    @Override
    protected void initData() {
        curPage = 1;
        // Paging comes from the adapter's load-more, so the refresh layout handles only
        // pull-to-refresh.
        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setEnableRefresh(true);
        refresh_ll.setEnableScrollContentWhenRefreshed(false);
        refresh_ll.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1200) ends the refresh animation after 1200 ms by itself, without
            // waiting for the request.
            refreshLayout.finishRefresh(1200);
            // Resetting curPage makes any in-flight load-more response stale, since its page no
            // longer matches.
            curPage = 1;
            loadRankGiftPage();
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rankGiftAdapter = new RankGiftAdapter();
        rankGiftAdapter.setLoadMoreView(new H_LoadMoreView1());
        rankGiftAdapter.setEnableLoadMore(true);

        rankGiftAdapter.setOnLoadMoreListener(() -> loadRankGiftPage(), ry_rank_gift);
        rankGiftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a child view tagged with a list entry opens a room; an untagged view is
            // ignored, and a tag of any other type would fail the cast.
            RankGiftBean.ResultBean.ListBean tag = (RankGiftBean.ResultBean.ListBean) view.getTag();
            if (tag != null)
                H_ChatRoomTools.startChatRoomActivity(null, this, String.valueOf(tag.getRoom_id()));
        });

        ry_rank_gift.setLayoutManager(manager);
        ry_rank_gift.setAdapter(rankGiftAdapter);
        loadRankGiftPage();
    }

    private void loadRankGiftPage() {
        String user_id = H_SharedPreferencesTools.getSP(getContext(), "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // Captures the page number so the callback can tell whether a refresh has reset curPage in
        // the meantime.
        final int page = curPage;
        map.put("page", String.valueOf(page));

        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        Api.getApiService()
                .loadRankGiftPage(body)
                .enqueue(new Callback<RankGiftBean>() {
                    @Override
                    public void onResponse(Call<RankGiftBean> call, Response<RankGiftBean> response) {
                        // Example: page 3 is in flight when the user pulls to refresh, curPage
                        // becomes 1, and the late page-3 reply is discarded here.
                        if (page != curPage) return;
                        RankGiftBean rankGiftBead = response.body();
                        if (rankGiftBead != null && rankGiftBead.getStatus() == 1) {
                            if (response.body() != null && response.body().getMeta() != null) {
                                // A negative perPage falls back to 10, while zero is kept as sent.
                                pageSize = response.body().getMeta().getPerPage() >= 0 ? response.body().getMeta().getPerPage() : 10;
                            }
                            // The post-increment passes the page just loaded and then moves
                            // curPage on; after page 1 arrives, the next load-more asks for page
                            // 2.
                            updateLayout(response.body(), curPage++);
                        } else {
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                            // A curPage above 1 means this was a load-more, so the adapter's
                            // footer switches to its failed state; a first-page error leaves only
                            // the toast.
                            if (curPage > 1)
                                rankGiftAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<RankGiftBean> call, Throwable e) {
                        e.printStackTrace();
                        // Same rule as the error branch, but without a toast.
                        if (curPage > 1)
                            rankGiftAdapter.loadMoreFail();
                    }
                });
    }


    // The first page gets the user's own entry on top, followed by a type-2 placeholder row.
    private void updateLayout(RankGiftBean body, int curPage) {
        // curPage here is the parameter, meaning the page just loaded, not the field, which has
        // already advanced.
        if (curPage == 1) {
            // The server's list is changed in place, so the two extra rows at indexes 0 and 1 push
            // the ranked entries down by two.
            List<RankGiftBean.ResultBean.ListBean> list = body.getResult().getList();
            RankGiftBean.ResultBean.ListBean info = body.getResult().getInfo();
            info.setType(1);
            list.add(0, info);

            RankGiftBean.ResultBean.ListBean info1 = new RankGiftBean.ResultBean.ListBean();
            info1.setType(2);
            list.add(1, info1);
            rankGiftAdapter.setNewData(list);
        } else {
            rankGiftAdapter.addData(body.getResult().getList());
            // Example: with pageSize 10, a page of 7 rows ends load-more, while a page of 10 rows
            // leaves it open for another request; the first page calls neither.
            if (body.getResult().getList().size() < pageSize)
                rankGiftAdapter.loadMoreEnd();
            else
                rankGiftAdapter.loadMoreComplete();
        }

    }
}
