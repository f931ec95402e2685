/*
 * Builds the square home screen from several parts: a search entry, a pull-to-refresh container,
 * an ad banner, a five-column category grid, a hot-rooms block and a two-column paged list of
 * players. initData wires the views and listeners, then starts two independent requests.
 * loadTitleData fills the banner, the categories and the hot rooms from one response.
 * loadPlayerData fetches one page of players at a time. curPage is shared by the refresh,
 * load-more and response paths, pageSize comes from each player response, and pull-to-refresh
 * reloads the title data and restarts players from page 1.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_NoPlaceHolderImageLoader;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SystemTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Main_Game;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Search;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView1;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_PlayersBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_TitleBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.more.X_Activity_HotRoom_detail;
import com.teldavex.yuyin.h_ui.h_module.play.square.more.X_Activity_Players_Detail;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ConstantConditions")
public class H_Fragment_Square_ extends BaseFragment {

    @BindView(R.id.im_search)
    View im_search;
    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;
    @BindView(R.id.im_banner)
    Banner im_banner;
    @BindView(R.id.recycle_game_class)
    RecyclerView recycle_game_class;
    @BindView(R.id.fl_hot_rooms)
    View fl_hot_rooms;
    @BindView(R.id.tv_more_players)
    View tv_more_players;
    @BindView(R.id.recycler_players)
    RecyclerView recycler_players;

    private H_3_PicWrapper _3_picWrapper;
    private H_SquarePlayersAdapter playersAdapter;

    /**
     * Page most recently requested: pull-to-refresh sets it to 1, load-more raises it before
     * requesting, and a failed load lowers it again so that the same page is retried.
     */
    private int curPage = 1;
    /**
     * Expected page length, replaced by the server's perPage on each successful player response; a
     * page shorter than this ends load-more.
     */
    private int pageSize = 10;

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static H_Fragment_Square_ newInstance() {
        H_Fragment_Square_ fragment = new H_Fragment_Square_();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    protected void initData() {
        im_search.setOnClickListener(v -> {
            // Returns early when H_Check.isFastShortClick reports false, so only taps it accepts
            // open search.
            if (!H_Check.isFastShortClick()) return;

            H_Activity_Search.launch(getContext());
        });
        // Paging is left to the players adapter's own load-more, so the container offers only
        // pull-to-refresh, and content is blocked while a refresh runs.
        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setEnableOverScrollDrag(false);
        refresh_ll.setDisableContentWhenRefresh(true);
        refresh_ll.setOnRefreshListener(refreshLayout -> {
            // Schedules the header to close after 1000 ms as unsuccessful, so it closes even if no
            // player callback calls finishRefresh; curPage is reset before loadPlayerData so the
            // request asks for page 1 and its result replaces the list.
            refreshLayout.finishRefresh(1000, false, false);
            loadTitleData();
            curPage = 1;
            loadPlayerData();
        });

        // Vertical scrolling is turned off so the category grid does not scroll on its own inside
        // the refreshing container.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_game_class.setLayoutManager(manager);
        recycle_game_class.setNestedScrollingEnabled(false);
        H_GameClassifyAdapter adapter = new H_GameClassifyAdapter();
        adapter.setOnItemClickListener((a, v, p) -> {
            // The bean is read from the tag that H_GameClassifyAdapter sets on each item view.
            H_TitleBean.ResultBean.IndexTypeBean bean = (H_TitleBean.ResultBean.IndexTypeBean) v.getTag();

            // Cate id "-1" opens the More screen only when the name equals the fixed label, and
            // otherwise does nothing; "-2" always opens it; any other id opens that category's
            // game page with its id and name.
            if (bean.getCate_id().equals("-1")) {
                if (bean.getName().equals("更多")) {
                    H_Activity_More.launch(getContext(), H_Activity_More.FROM_SQUARE);
                }
            } else if (bean.getCate_id().equals("-2")) {
                H_Activity_More.launch(getContext(), H_Activity_More.FROM_SQUARE);
            } else H_Activity_Main_Game.launch(getContext(), bean.getCate_id(), bean.getName());
        });
        recycle_game_class.setAdapter(adapter);

        _3_picWrapper = new H_3_PicWrapper(fl_hot_rooms);
        // The first listener opens the chat room whose bean is tagged on the tapped view and
        // ignores a null tag; the second opens the full hot-room list.
        _3_picWrapper.setListeners(v -> {

            H_TitleBean.ResultBean.TodayHotBean.DataBean bean = (H_TitleBean.ResultBean.TodayHotBean.DataBean) v.getTag();
            if (bean != null) H_ChatRoomTools.startChatRoomActivity(null, this, String.valueOf(bean.getRoom_id()));
        }, v -> {

            X_Activity_HotRoom_detail.launch(getContext());
        });
        tv_more_players.setOnClickListener(v -> {

            X_Activity_Players_Detail.launch(getContext());
        });
        playersAdapter = new H_SquarePlayersAdapter();
        GridLayoutManager playersManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_players.setLayoutManager(playersManager);
        recycler_players.setNestedScrollingEnabled(true);
        playersAdapter.setOnItemClickListener((a, v, p) -> {
            H_PlayersBean.ResultBean bean = (H_PlayersBean.ResultBean) v.getTag();
            H_Activity_SellerGameHome.launch(getContext(), bean.getSeller_id(), bean.getGoods_id());
        });
        playersAdapter.setLoadMoreView(new H_LoadMoreView1());
        playersAdapter.setEnableLoadMore(true);
        // Load-more raises curPage before requesting; if that request fails, the response handler
        // lowers curPage again.
        playersAdapter.setOnLoadMoreListener(() -> {
            curPage++;
            loadPlayerData();
        }, recycler_players);
        recycler_players.setAdapter(playersAdapter);

        // Initial load: page 1 of players and the title data are sent together and may finish in
        // either order.
        curPage = 1;
        loadTitleData();
        loadPlayerData();

        H_SystemTools.execute(getContext());
    }

    /**
     * Sends the stored user id, packed by HttpEncrypt into a multipart body; a status of 1 updates
     * the banner, the categories and the hot rooms from the same response, any other status shows
     * the fixed error toast, and a network failure is only logged.
     */
    private void loadTitleData() {
        String userId = H_SharedPreferencesTools.getSP(getContext(), "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        Api.getApiService().loadHomeTitle(body).enqueue(new Callback<H_TitleBean>() {
            @Override
            public void onResponse(Call<H_TitleBean> call, Response<H_TitleBean> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    updateBanner(response.body());
                    updateGames(response.body());
                    updateItems(response.body());
                } else H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }

            @Override
            public void onFailure(Call<H_TitleBean> call, Throwable e) {
                e.printStackTrace();
            }
        });
    }

    private void updateBanner(@NonNull H_TitleBean bean) {
        // Leaves the banner unchanged when the result or its ad list is missing.
        if (bean.getResult() == null || bean.getResult().getAd_list() == null) return;
        List<H_TitleBean.ResultBean.AdListBean> ad_list = bean.getResult().getAd_list();
        List<String> list = new ArrayList<>();
        list.clear();
        // Image sources are added in ad-list order, so banner position i matches ad i, which the
        // click listener relies on when it looks the ad up by position.
        for (H_TitleBean.ResultBean.AdListBean adItem : ad_list) {
            list.add(adItem.getAd_code());
        }

        im_banner.setImageLoader(new H_NoPlaceHolderImageLoader());
//设置图片网址或地址的集合
        im_banner.setImages(list);
        // Slides advance every 2000 ms while auto-play is on.
        im_banner.setDelayTime(2000);
        im_banner.isAutoPlay(true);
//设置轮播的动画效果,内含多种特效,可点入方法内查找后内逐一体验
        im_banner.setBannerAnimation(Transformer.Default);
        im_banner.setOnBannerListener(position -> {
            // Looks the ad up in the same response bean; an empty link makes the tap do nothing,
            // otherwise the link goes to H_SetEncrypt.setH5Page with "0".
            H_TitleBean.ResultBean.AdListBean adItem = bean.getResult().getAd_list().get(position);
            if (!TextUtils.isEmpty(adItem.getAd_link())) {
                H_SetEncrypt.setH5Page(mContext, adItem.getAd_link(), "0");
            }
        });

        im_banner.setIndicatorGravity(6);

        im_banner.start();
    }

    private void updateGames(@Nonnull H_TitleBean bean) {
        // Replaces the category grid's data with index_type; the cast holds because initData
        // installs an H_GameClassifyAdapter on this list.
        if (bean.getResult() == null || bean.getResult().getIndex_type() == null) return;
        ((H_GameClassifyAdapter) recycle_game_class.getAdapter()).setNewData(bean.getResult().getIndex_type());
    }

    private void updateItems(@NonNull H_TitleBean bean) {
        // Passes today_hot to the hot-room wrapper, or leaves the wrapper unchanged when today_hot
        // is missing.
        if (bean.getResult() == null || bean.getResult().getToday_hot() == null) return;
        _3_picWrapper.setData(getContext(), bean.getResult().getToday_hot());
    }

    private void loadPlayerData() {
        HashMap<String, String> map = new HashMap<>();
        // Captures the page at send time so the callbacks can tell whether curPage has moved on
        // meanwhile.
        final int requestPage = curPage;
        map.put("page", String.valueOf(requestPage));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        Api.getApiService().loadPlayers(body).enqueue(new Callback<H_PlayersBean>() {
            @Override
            public void onResponse(Call<H_PlayersBean> call, Response<H_PlayersBean> response) {
                // Drops a response for a page that is no longer current: if page 3 is in flight
                // and a pull-to-refresh resets curPage to 1, the late page-3 result must not be
                // appended to the new list.
                if (requestPage != curPage) return;
                if (response.body() != null && response.body().getStatus() == 1) {
                    // With perPage 10, a page of 7 players ends load-more in updatePlayers, while
                    // a page of 10 leaves it open.
                    pageSize = response.body().getMeta().getPerPage();
                    updatePlayers(response.body(), requestPage);
                    refresh_ll.finishRefresh(true);
                } else {
                    // Steps back so the next load-more asks for the failed page again: a failed
                    // page 3 leaves curPage at 2, and the retry raises it to 3. Page 1 is never
                    // lowered.
                    if (curPage > 1) curPage--;
                    playersAdapter.loadMoreFail();
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    refresh_ll.finishRefresh(false);
                }
                playersAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onFailure(Call<H_PlayersBean> call, Throwable e) {
                e.printStackTrace();
                // Applies the same stale check and page roll-back as an unsuccessful response,
                // without the toast.
                if (requestPage != curPage) return;
                if (curPage > 1) curPage--;
                playersAdapter.loadMoreFail();
                playersAdapter.setEnableLoadMore(true);
                refresh_ll.finishRefresh(false);
            }
        });
    }

    private void updatePlayers(H_PlayersBean bean, int page) {
        // Page 1 replaces the list so a refresh starts clean; later pages are appended.
        if (page <= 1) {
            playersAdapter.setNewData(bean.getResult());
        } else {
            playersAdapter.addData(bean.getResult());
        }
        if (bean.getResult().size() < pageSize) playersAdapter.loadMoreEnd();
        else playersAdapter.loadMoreComplete();
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_play_square_;
    }
}
