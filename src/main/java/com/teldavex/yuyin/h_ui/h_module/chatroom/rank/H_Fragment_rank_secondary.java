/*
 * Shows one ranking list, for one category and one period, in a RecyclerView. initData reads both
 * types from the arguments, sets up an empty adapter and calls loadRankList. That method posts the
 * user id and both types to the server. On success, updateLayout folds the top three entries into
 * a single podium row, and the outcome is reported to the parent's refresh state. The parent
 * starts a reload through Observer.update. onAttach requires the parent fragment to implement
 * H_ISmartRefreshStateChanger.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_RankResultBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 排行榜二级分类（日榜/周榜/总榜）列表界面
 */
public class H_Fragment_rank_secondary extends BaseFragment implements Observer {

    private static final String KEY_TYPE_FIRST = "KEY_TYPE_FIRST";
    private static final String KEY_TYPE_SECONDARY = "KEY_TYPE_SECONDARY";
    public static final int TYPE_DAILY = 0;
    public static final int TYPE_WEEKLY = 1;
    public static final int TYPE_ALL = 2;
    /**
     * These defaults apply only when no arguments exist. The value 1 equals TYPE_RICH and 0 equals
     * TYPE_DAILY.
     */
    private int type_first = 1;
    private int type_second = 0;

    @BindView(R.id.ry_rank)
    RecyclerView ry_rank;
    private H_RankAdapter rankAdapter;

    public static H_Fragment_rank_secondary newInstance(int type_first, int type_second) {
        H_Fragment_rank_secondary instance = new H_Fragment_rank_secondary();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_FIRST, type_first);
        args.putInt(KEY_TYPE_SECONDARY, type_second);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_rank_second_class;
    }

    /**
     * Set in onAttach and used only to report load results to the enclosing page.
     */
    private H_ISmartRefreshStateChanger smartRefreshStateChanger;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getParentFragment is non-null only when this fragment is added through a parent's child
        // fragment manager. Adding it straight to an activity makes this check throw.
        final Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof H_ISmartRefreshStateChanger)) {
            throw new RuntimeException("parent fragment of the Fragment_chat_others should implement the X_ISmartRefreshStateChanger");
        }
        smartRefreshStateChanger = (H_ISmartRefreshStateChanger) parentFragment;
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            type_first = getArguments().getInt(KEY_TYPE_FIRST, H_Activity_Rank.TYPE_RICH);
            type_second = getArguments().getInt(KEY_TYPE_SECONDARY, TYPE_DAILY);
        }

        // The adapter starts empty and gets the category type for its podium provider. Load-more
        // and up-fetch are off because one response carries the whole list.
        rankAdapter = new H_RankAdapter(new ArrayList<>(), type_first);
        rankAdapter.setEnableLoadMore(false);
        rankAdapter.setUpFetchEnable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ry_rank.setLayoutManager(linearLayoutManager);
        ry_rank.setAdapter(rankAdapter);

        loadRankList(type_first, type_second);

    }

    private void loadRankList(int type_first, int type_second) {
        // A detached fragment has no context, so the request is skipped and the parent's refresh
        // state is not updated here.
        if (getContext() == null) return;
        String user_id = H_SharedPreferencesTools.getSP(getContext(), "sp_userinfo", "user_id");
        HashMap<String, String> argMap = new HashMap<>();
        argMap.put("user_id", user_id);
        argMap.put("classtype", String.valueOf(type_first));
        argMap.put("type", String.valueOf(type_second));
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(argMap, getContext());
        final Call<H_RankResultBean> rankResultCall = Api.getApiService().loadRankResult(requestBody);
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, so updateLayout may touch views directly.
        rankResultCall.enqueue(new Callback<H_RankResultBean>() {
            @Override
            public void onResponse(Call<H_RankResultBean> call, Response<H_RankResultBean> response) {
                // Only a non-null body with status 1 counts as success. Any other status shows a
                // toast and marks the refresh as failed.
                if (response.body() != null && response.body().getStatus() == 1) {
                    updateLayout(response.body());
                    updateOutterFresher(true);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    updateOutterFresher(false);
                }
            }

            @Override
            public void onFailure(Call<H_RankResultBean> call, Throwable t) {
                // A network failure only logs and marks the refresh as failed. No toast is shown.
                t.printStackTrace();
                updateOutterFresher(false);
            }
        });
    }

    private void updateLayout(H_RankResultBean rankResultBean) {
        // Ignores a response that arrives after the fragment was removed. An empty or null result
        // keeps the old rows, yet the caller still reports success.
        if (!isAdded()) return;
        final List<H_RankResultBean.ResultBean> results = rankResultBean.getResult();
        if (results == null || results.isEmpty()) return;

        // Example: with results [A,B,C,D,E], A becomes the podium row with B as second and C as
        // third. Each remove(1) shifts the next entry into index 1, so the list becomes [A,D,E]
        // and the adapter shows three rows. With [A,B], A gets only a second entry.
        final H_RankResultBean.ResultBean first = results.get(0);
        first.setType(H_RankAdapter.TYPE_PODIUM);
        if (results.size() > 1) {
            first.setSecondBean(results.get(1));
            results.remove(1);
        }
        if (results.size() > 1) {
            first.setThirdBean(results.get(1));
            results.remove(1);
        }
        // Rows after the first keep the type the server set. getViewType uses that value, so it
        // must match a registered provider such as TYPE_NORMAL.
        rankAdapter.setNewData(results);
    }

    private void updateOutterFresher(boolean canFresh) {
        if (smartRefreshStateChanger != null) {
            smartRefreshStateChanger.changeRefreshState(canFresh);
        }
    }

    /**
     * Both arguments are ignored. The parent calls this with nulls to reload the same category and
     * period.
     */
    @Override
    public void update(Observable o, Object arg) {
        loadRankList(type_first, type_second);
    }

}
