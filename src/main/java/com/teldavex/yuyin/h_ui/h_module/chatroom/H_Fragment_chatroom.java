/*
 * Shows the chat-room home screen: a banner, three top-user avatars, shortcut buttons and a tabbed
 * pager that holds one child list per category. initData wires the listeners and then sends one
 * request. A response with status "1" is stored in result, and setView builds the banner and the
 * avatars from it; the pager and tabs are built only the first time. Pull-to-refresh asks the
 * child on the current page, tracked in vpIndex, to reload, and sends the header request again.
 * Every way a response can end closes the refresh animation, passing true only on success.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_NoPlaceHolderImageLoader;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.rank.H_Activity_Rank;
import com.teldavex.yuyin.h_ui.h_module.dynamic.Activity_Search_;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.h_ui.h_module.play.H_CategoryTabProvider;
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.HSitleBean;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing H_ISmartRefreshStateChanger lets other code close this screen's refresh animation
 * through changeRefreshState.
 */
public class H_Fragment_chatroom extends BaseFragment implements View.OnClickListener, H_ISmartRefreshStateChanger {
    @BindView(R.id.imSearch)
    ImageView imSearch;
    @BindView(R.id.imMyRoom)
    ImageView imMyRoom;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mTabTitle)
    SmartTabLayout mTabTitle;
    @BindView(R.id.mVp)
    ViewPager mVp;
    @BindView(R.id.chat_square_iv)
    ImageView chat_square_iv;
    @BindView(R.id.new_user_square_iv)
    ImageView new_user_square_iv;
    @BindView(R.id.rank_iv)
    ImageView rank_iv;
    @BindView(R.id.top_one_iv)
    ImageView top_one_iv;
    @BindView(R.id.top_two_iv)
    ImageView top_two_iv;
    @BindView(R.id.top_three_iv)
    ImageView top_three_iv;
    /**
     * Index of the page now shown. onPageSelected updates it, onDestroyView sets it back to 0, and
     * the refresh listener uses it to pick which child to reload.
     */
    private int vpIndex = 0;
    /**
     * Result of the last successful header request. It stays null until the first one succeeds,
     * and setBanner, setRankListPic, setFragment and the chat-square click all read it.
     */
    private HSitleBean.ResultBean result;
    /**
     * Child fragments in pager order, one per index_type entry. The adapter reads this list
     * directly, and onDestroyView clears it so that a rebuild does not add the pages twice.
     */
    private List<BaseFragment> items = new ArrayList<>();
    /**
     * The pager and tabs are built only from the first successful response after the view is
     * created. Later refreshes update only the banner and the rank avatars, so a changed category
     * list is not shown. onDestroyView sets it back to true.
     */
    private boolean isFirstData = true;
    @Override
    protected int initLayout() {
        return R.layout.h_fragment_chatroom;
    }
    /**
     * The listeners are attached before the request is sent, so the refresh layout is set up
     * before any response calls finishRefresh on it.
     */
    @Override
    protected void initData() {
        setListener();
        sendHttp();
    }
    /**
     * Sends user_id from shared preferences with cid, type and page fixed at "0", "0" and "1".
     * HttpEncrypt packs them into a multipart body, and the call runs asynchronously.
     */
    private void sendHttp() {
        HashMap<String, String> map = new HashMap();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("cid", "0");
        map.put("type", "0");
        map.put("page", "1");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.loadHSHomeTitle(body).enqueue(new Callback<HSitleBean>() {
            @Override
            public void onResponse(Call<HSitleBean> call, Response<HSitleBean> response) {
                if (response.isSuccessful()) {
                    // A status that is null or anything other than "1" shows the server's text and
                    // closes the refresh as failed.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                        mRefresh.finishRefresh(true);
                        result = response.body().getResult();
                        setView();
                    } else {
                        mRefresh.finishRefresh(false);
                        H_ToastUtil.show("" + response.body().getText());
                    }
                } else {
                    mRefresh.finishRefresh(false);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<HSitleBean> call, Throwable throwable) {
                mRefresh.finishRefresh(false);
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }
    private void setListener() {
        imSearch.setOnClickListener(this);
        chat_square_iv.setOnClickListener(this);
        rank_iv.setOnClickListener(this);
        imMyRoom.setOnClickListener(this);
        new_user_square_iv.setOnClickListener(this);
        // Allows only pull-down refresh, with no load-more and no overscroll drag, and blocks the
        // content while a refresh runs.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableOverScrollDrag(false);
        mRefresh.setDisableContentWhenRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Before the pages exist, items is empty and vpIndex 0 >= size 0. The refresh then
            // closes as failed after 1000 ms and no request is sent.
            if (vpIndex >= items.size()) {
                refreshLayout.finishRefresh(1000, false, false);
            } else {
                ((Observer) items.get(vpIndex)).update(null, null);
                sendHttp();
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Only onPageSelected matters. The first page needs no event because vpIndex
                // already starts at 0.
                vpIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Returns without touching any view when the fragment is not attached to an activity, for
     * example when a response arrives after it was removed.
     */
    private void setView() {
        // 所有的东西刷新结束之后再设置fragment列表
        if (!isAdded()) {
            return;
        }
        // The banner and the avatars are rebuilt on every successful response; the pager is built
        // only once per view.
        setBanner();
        setRankListPic();
        if (isFirstData) {
            setFragment();
            isFirstData = false;
        }
    }

    /**
     * Fills the avatar views from top_user in order. With two users, only the first two views are
     * set and the third keeps its previous image; a null list changes none of them.
     */
    private void setRankListPic() {
        List<HSitleBean.ResultBean.TopUserBean> top_user = result.getTop_user();
        if (top_user != null) {
            if (top_user.size() > 0) {
                H_ImageLoadUtils.setCirclePerchPhoto(getActivity(), top_user.get(0).getHead_pic(), top_one_iv);
            }
            if (top_user.size() > 1) {
                H_ImageLoadUtils.setCirclePerchPhoto(getActivity(), top_user.get(1).getHead_pic(), top_two_iv);
            }
            if (top_user.size() > 2) {
                H_ImageLoadUtils.setCirclePerchPhoto(getActivity(), top_user.get(2).getHead_pic(), top_three_iv);
            }
        }
    }

    /**
     * Makes one child per category from its id and name. It uses the child fragment manager
     * because the pages live inside this fragment.
     */
    private void setFragment() {
        List<HSitleBean.ResultBean.IndexTypeBean> index_type = result.getIndex_type();
        for (HSitleBean.ResultBean.IndexTypeBean bean : index_type) {
            items.add(H_Fragment_chatroom_child.newInstance(bean.getId(), bean.getName()));
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return items.get(position);
            }
            @Override
            public int getCount() {
                return items.size();
            }
        };
        mVp.setAdapter(adapter);
        // Jumps to the first category without animation, which matches vpIndex being 0.
        mVp.setCurrentItem(0, false);
        // The tab provider gets the same index_type list, so tab i labels page i. SmartTabLayout
        // needs the custom tab view set before setViewPager, because that call creates the tabs.
        mTabTitle.setCustomTabView(new H_CategoryTabProvider(index_type, R.layout.h_tab_layout_3));
        mTabTitle.setViewPager(mVp);
    }

    /**
     * Shows each ad's ad_code as an image. The image list and ad_list share positions, so a click
     * at position p opens the link of ad_list entry p, and only when that link is not empty.
     */
    public void setBanner() {
        List<HSitleBean.ResultBean.AdListBean> ad_list = result.getAd_list();
        List<String> list = new ArrayList<>();
        for (HSitleBean.ResultBean.AdListBean bean : ad_list) {
            list.add(bean.getAd_code());
        }
        mBanner.setImageLoader(new H_NoPlaceHolderImageLoader());
        //设置图片集合
        mBanner.setImages(list);
        //设置轮播时间2秒
        mBanner.setDelayTime(2000);
        //设置是否为自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播动画
        mBanner.setBannerAnimation(Transformer.Default);
        //设置点击监听
        mBanner.setOnBannerListener(position -> {
            final HSitleBean.ResultBean.AdListBean adBean = ad_list.get(position);
            if (!TextUtils.isEmpty(adBean.getAd_link())) {
                H_SetEncrypt.setH5Page(mContext, adBean.getAd_link() + "", "0");
            }
        });
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }
    /**
     * Routes each click to its screen: search, own room, the chat-square H5 page, recommendations
     * or the rank list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imSearch:
                startActivity(new Intent(mContext, Activity_Search_.class));
                break;
            case R.id.imMyRoom: {
                H_MessageBean.giveUserinfo mUserinfo = new H_MessageBean.giveUserinfo();
                mUserinfo.theme = "无主题";
                mUserinfo.category = "搜索栏";
                // Passes room id "-1" and fixed theme and category labels to
                // H_ChatRoomTools.startChatRoomFollow.
                H_ChatRoomTools.startChatRoomFollow(this, null, "-1", mUserinfo);
            }
            break;
            case R.id.chat_square_iv:
                // Returns early when H_Check.isFastShortClick returns false.
                if (!H_Check.isFastShortClick())
                    return;
                // Any exception is printed and ignored, including the one thrown while result is
                // still null before the first successful response.
                try {
                    H_SetEncrypt.setH5Page(mContext, result.getBarrage_url(), "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.new_user_square_iv:
                startActivity(new Intent(mContext, H_Activity_new_recommend.class));
                break;
            case R.id.rank_iv:
                startActivity(new Intent(getActivity(), H_Activity_Rank.class));
                break;
        }
    }
    /**
     * Resets the state so the next view creation builds the pager again from the first response,
     * and removes the page listener that setListener added.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        items.clear();
        isFirstData = true;
        vpIndex = 0;
        mVp.clearOnPageChangeListeners();
    }
    /**
     * Closes the refresh animation for a caller, marking it as succeeded or failed.
     */
    @Override
    public void changeRefreshState(boolean isRefresh) {
        mRefresh.finishRefresh(isRefresh);
    }
}
