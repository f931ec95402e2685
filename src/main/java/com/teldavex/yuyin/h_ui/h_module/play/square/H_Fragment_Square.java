/*
 * Drives the square page: a search button, a single-page ViewPager, a pull-to-refresh container, a
 * banner, a five-column game category grid and the hot-room block. initData wires every view and
 * handler, then calls loadTitleData. loadTitleData posts the stored user id and routes a good
 * response to updateBanner, updateGames and updateItems. A pull to refresh tells the current pager
 * page to update through java.util.Observer and repeats loadTitleData. changeRefreshState lets
 * other code end the refresh animation.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_TitleBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.more.X_Activity_HotRoom_detail;
import com.teldavex.yuyin.h_ui.h_module.play.square.more.X_Activity_Players_Detail;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

import javax.annotation.Nonnull;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广场 子fragment
 */
public class H_Fragment_Square extends BaseFragment implements H_ISmartRefreshStateChanger {
    private static final String TAG = "Fragment_square";

    /**
     * The arguments bundle is attached empty, and this class reads no keys back from it.
     */
    public static H_Fragment_Square newInstance() {
        H_Fragment_Square fragment = new H_Fragment_Square();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.vp_second_class)
    ViewPager vp_second_class;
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
    @BindView(R.id.im_search)
    View im_search;

    private H_3_PicWrapper _3_picWrapper;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_play_square;
    }

    @Override
    protected void initData() {

        /**
         * 跳转搜索页面
         */
        im_search.setOnClickListener(view -> {
            // Clicks are ignored unless H_Check.isFastShortClick() returns true.
            if (!H_Check.isFastShortClick()) return;

            H_Activity_Search.launch(getContext());
        });

        /**
         * 配置Fragment的ViewPager
         */
        List<Observer> items = Collections.singletonList(H_Fragment_Square_Players.newInstance());
        // Pages are held as Observer so that refresh can call update on them, and getItem casts
        // each one back to Fragment, so every entry must be both.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return (Fragment) items.get(i);
            }

            @Override
            public int getCount() {
                return items.size();
            }
        };
        vp_second_class.setAdapter(fragmentPagerAdapter);

        /**
         * 配置SmartRefreshLayout
         */
        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setEnableOverScrollDrag(false);
        refresh_ll.setDisableContentWhenRefresh(true);
        refresh_ll.setOnRefreshListener(refreshLayout -> {
            // Schedules the refresh to end 1000 ms later, marked unsuccessful, without waiting for
            // the reload below to finish.
            refreshLayout.finishRefresh(1000, false, false/*,在设置数据全部加载完成的时候用，同时设置 NoMoreData = True 这时底部会提示 -- 没有更多数据*/);
            /**
             * 刷新当前界面数据
             */

            int cur = vp_second_class.getCurrentItem();
            if (cur > items.size()) return;
            // Both arguments are null, so the page gets no detail about what asked it to update.
            items.get(cur).update(null, null);

            //刷新首界面
            loadTitleData();
        });

        /**
         * 游戏类型列表
         */
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false) {
            // Five columns with vertical scrolling switched off, so the grid lays out all its rows
            // and the outer refresh container does the scrolling.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_game_class.setLayoutManager(layoutManager);
        //解决 嵌套RecyclerView滑动卡顿
        recycle_game_class.setNestedScrollingEnabled(false);
        BaseQuickAdapter adapter = new H_GameClassifyAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The category comes from the clicked view's tag rather than from the position.
            H_TitleBean.ResultBean.IndexTypeBean bean = (H_TitleBean.ResultBean.IndexTypeBean) view.getTag();
            // Cate id -1 opens the More page only when the name is 更多 and otherwise does nothing;
            // -2 always opens it; any other id opens the game page with that id and name.
            if (bean.getCate_id().equals("-1")) {
                if (bean.getName().equals("更多")) {
                    H_Activity_More.launch(getContext(), H_Activity_More.FROM_SQUARE);
                }
            } else if (bean.getCate_id().equals("-2")) {// 更多 -2
                H_Activity_More.launch(getContext(), H_Activity_More.FROM_SQUARE);
            } else {
                H_Activity_Main_Game.launch(getContext(), bean.getCate_id(), bean.getName());
            }
        });
        recycle_game_class.setAdapter(adapter);

        /**
         * 今日热云房和热门主播
         */
        _3_picWrapper = new H_3_PicWrapper(fl_hot_rooms);
        // The first listener handles a tapped room image by reading the DataBean tagged on it, and
        // skips images that were never filled; the second opens the hot-room detail list.
        _3_picWrapper.setListeners(view -> {
            H_TitleBean.ResultBean.TodayHotBean.DataBean bean = (H_TitleBean.ResultBean.TodayHotBean.DataBean) view.getTag();
            if (bean == null) return;
            // The room id is passed as a string through String.valueOf.
            H_ChatRoomTools.startChatRoomActivity(null, H_Fragment_Square.this, String.valueOf(bean.getRoom_id()));
        }, view -> {//more today hot room
            X_Activity_HotRoom_detail.launch(getContext());
        });

        tv_more_players.setOnClickListener(view -> {
            X_Activity_Players_Detail.launch(getContext());
        });

        /**
         * 加载顶部主页Banner，游戏，今日热云房
         */
        loadTitleData();

        H_SystemTools.execute(getContext());

    }

    private void loadTitleData() {
        // The user id is read from the sp_userinfo preferences and sent as the only request field.
        String useerid = H_SharedPreferencesTools.getSP(getContext(), "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", useerid);
        MultipartBody mMultipartBody = HttpEncrypt.sendArgumentString(map, getContext());
        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers the
        // callback on the main thread, so the update methods can touch views directly.
        Api.getApiService().loadHomeTitle(mMultipartBody).enqueue(new Callback<H_TitleBean>() {
            @Override
            public void onResponse(Call<H_TitleBean> call, Response<H_TitleBean> response) {
                // A missing body or any status other than 1 shows a toast and leaves all three
                // sections as they were; onFailure only prints the stack trace.
                if (response.body() == null || response.body().getStatus() != 1) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    return;
                }

                // 轮播图
                updateBanner(response.body());

                // 游戏
                updateGames(response.body());

                // 今日热云
                updateItems(response.body());

            }

            @Override
            public void onFailure(Call<H_TitleBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void updateBanner(@NonNull H_TitleBean beans) {
        // Each update method checks only its own part of the result, so a response missing one
        // list still updates the others.
        if (beans.getResult() == null || beans.getResult().getAd_list() == null) return;
        List<H_TitleBean.ResultBean.AdListBean> mDatas = beans.getResult().getAd_list();
        //设置图片集合
        List<Object> images = new ArrayList<>();
        images.clear();
        for (H_TitleBean.ResultBean.AdListBean a : mDatas) {
            // Each ad's ad_code is the image source handed to H_NoPlaceHolderImageLoader.
            images.add(a.getAd_code());
        }
        im_banner.setImageLoader(new H_NoPlaceHolderImageLoader());
        im_banner.setImages(images);
        // Auto-play advances every 2000 ms.
        im_banner.setDelayTime(2000);
        im_banner.isAutoPlay(true);
        im_banner.setBannerAnimation(Transformer.Default);

        im_banner.setOnBannerListener(position -> {
            // Looks up the ad by position in the list from the response that built this banner;
            // ads without a link do nothing when clicked.
            H_TitleBean.ResultBean.AdListBean bean = beans.getResult().getAd_list().get(position);
            if (!TextUtils.isEmpty(bean.getAd_link())) {
                H_SetEncrypt.setH5Page(mContext, bean.getAd_link(), "0");
            }
        });

        im_banner.setIndicatorGravity(6);
        // start is called after every setting above, so the banner is rebuilt with them on each
        // successful load.
        im_banner.start();
    }

    private void updateGames(@Nonnull H_TitleBean beans) {
        if (beans.getResult() == null || beans.getResult().getIndex_type() == null) return;
        List<H_TitleBean.ResultBean.IndexTypeBean> mDatas = beans.getResult().getIndex_type();
        // The cast relies on initData having set an H_GameClassifyAdapter; setNewData replaces the
        // grid's whole list.
        H_GameClassifyAdapter adapter = ((H_GameClassifyAdapter) recycle_game_class.getAdapter());
        adapter.setNewData(mDatas);
    }

    private void updateItems(@NonNull H_TitleBean beans) {
        if (beans.getResult() == null || beans.getResult().getToday_hot() == null) return;
        // The hot-room slots are filled or hidden by H_3_PicWrapper.setData.
        _3_picWrapper.setData(getContext(), beans.getResult().getToday_hot());
    }

    @Override
    public void changeRefreshState(boolean refreshing) {
        // Passes the flag straight through as the success argument of finishRefresh.
        refresh_ll.finishRefresh(refreshing);
    }

}
