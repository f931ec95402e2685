/*
 * Shows a two-column paged list of players inside a parent fragment. The parent must implement
 * H_ISmartRefreshStateChanger and is told whether each load succeeded, so it can finish its own
 * refresh. As an Observer, the fragment restarts from page 1 whenever it is notified. Unlike the
 * square screen, curPage here is the next page to fetch: it rises only after a page loads, so
 * load-more and retries both just call loadPlayerData.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView1;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_PlayersBean;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ConstantConditions")
public class H_Fragment_Square_Players extends BaseFragment implements Observer {

    @BindView(R.id.recycler_players)
    RecyclerView recycler_players;

    private H_SquarePlayersAdapter playersAdapter;

    /**
     * Next page to request; it advances only after a successful response, so a failed page is
     * requested again on the next load-more.
     */
    private int curPage = 1;
    /**
     * Replaced by the server's perPage on each success; a page with fewer results than this ends
     * load-more.
     */
    private int pageSize = 10;

    private H_ISmartRefreshStateChanger smartRefreshStateChanger;

    public static H_Fragment_Square_Players newInstance() {
        H_Fragment_Square_Players fragment = new H_Fragment_Square_Players();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent is checked at attach time, so a host of the wrong type fails at once with a
        // RuntimeException rather than when a load finishes.
        if (getParentFragment() instanceof H_ISmartRefreshStateChanger) {
            smartRefreshStateChanger = (H_ISmartRefreshStateChanger) getParentFragment();
        } else throw new RuntimeException("parent fragment of the Fragment_chat_others should implement the X_ISmartRefreshStateChanger");
    }

    @Override
    protected void initData() {
        playersAdapter = new H_SquarePlayersAdapter();
        // Unlike the square screen's grid, this one keeps its own vertical scrolling.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recycler_players.setLayoutManager(manager);
        recycler_players.setNestedScrollingEnabled(true);
        playersAdapter.setOnItemClickListener((a, v, p) -> {
            H_PlayersBean.ResultBean bean = (H_PlayersBean.ResultBean) v.getTag();
            H_Activity_SellerGameHome.launch(getContext(), bean.getSeller_id(), bean.getGoods_id());
        });
        playersAdapter.setLoadMoreView(new H_LoadMoreView1());
        playersAdapter.setEnableLoadMore(true);
        // No page change here, because curPage already points at the page after the last success.
        playersAdapter.setOnLoadMoreListener(() -> {
            loadPlayerData();
        }, recycler_players);
        recycler_players.setAdapter(playersAdapter);

        curPage = 1;
        loadPlayerData();
    }

    private void loadPlayerData() {
        HashMap<String, String> map = new HashMap<>();
        // Captures the page sent so that a response arriving after update has reset curPage is
        // ignored.
        final int page = curPage;
        map.put("page", String.valueOf(page));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        Api.getApiService().loadPlayers(body).enqueue(new Callback<H_PlayersBean>() {
            @Override
            public void onResponse(Call<H_PlayersBean> call, Response<H_PlayersBean> response) {
                if (page != curPage) return;
                if (response.body() != null && response.body().getStatus() == 1) {
                    pageSize = response.body().getMeta().getPerPage();
                    // Passes the current page and then advances it: after page 1 loads, curPage
                    // becomes 2 and the next load-more requests page 2.
                    updatePlayers(response.body(), curPage++);
                    updateOutterFresher(true);
                } else {
                    playersAdapter.loadMoreFail();
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    updateOutterFresher(false);
                }
                playersAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onFailure(Call<H_PlayersBean> call, Throwable e) {
                e.printStackTrace();
                if (page != curPage) return;
                playersAdapter.loadMoreFail();
                playersAdapter.setEnableLoadMore(true);
                updateOutterFresher(false);
            }
        });
    }

    private void updatePlayers(H_PlayersBean bean, int page) {
        // Page 1 replaces the list; later pages are appended.
        if (page <= 1) {
            playersAdapter.setNewData(bean.getResult());
        } else {
            playersAdapter.addData(bean.getResult());
        }
        if (bean.getResult().size() < pageSize) playersAdapter.loadMoreEnd();
        else playersAdapter.loadMoreComplete();
    }

    /**
     * Forwards the outcome of a load to the parent's refresh state.
     */
    private void updateOutterFresher(boolean success) {
        if (smartRefreshStateChanger != null) smartRefreshStateChanger.changeRefreshState(success);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_play_square_players;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Resets to page 1 so the reload replaces the list; the observable and its argument are
        // not used.
        curPage = 1;
        loadPlayerData();
    }
}
