/*
 * Shows the accounts the current user follows as an indexed list with pull-to-refresh and no
 * load-more. The flow matches the fans screen: initData sets up the refresh view and one shared
 * mDatas list, sends the first request, and a pull down resends after 500 ms with type 2. A reply
 * either shows the empty layout or refills mDatas and calls setView, which updates the adapter,
 * index bar and decoration inside a try block. The adapter can also report that a row was removed,
 * and the listener then drops that row from mDatas and redraws the list and the index bar.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_CityBean;
import com.teldavex.yuyin.h_entity.H_RelationInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.news.widget.H_IndexBar;
import com.teldavex.yuyin.h_tools.news.widget.suspension.H_SuspensionDecoration;
import com.teldavex.yuyin.h_ui.h_adapter.H_FollowAdapter;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_follow extends BaseFragment {

    @BindView(R.id.llNull)
    LinearLayout llNull;
    @BindView(R.id.mRv)
    H_MymRv mRv;
    @BindView(R.id.indexBar)
    H_IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.FLAll)
    FrameLayout FLAll;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    private H_FollowAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Created in setAdapter and shared by the adapter and the decoration; both the reply handler
     * and the remove listener change this same list in place.
     */
    private List<H_CityBean> mDatas;
    private H_SuspensionDecoration mDecoration;
    @Override
    protected int initLayout() {
        return R.layout.h_fragment_follow;
    }


    @Override
    protected void initData() {
        xRefreshView.setPullRefreshEnable(true);
        // Pull-to-load is off, so the empty onLoadMore is never needed.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveForHorizontal(true);
        setAdapter();
        // setListner registers a listener on mAdapter, so it has to run after setAdapter has
        // created the adapter.
        setListner();
        sendHttp(0);
    }

    private void setAdapter() {
        mDatas = new ArrayList<>();
        mManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(mManager);
        mDecoration = new H_SuspensionDecoration(mContext, mDatas);
        mRv.addItemDecoration(mDecoration);
        mAdapter = new H_FollowAdapter(mContext, mDatas);
        mRv.setAdapter(mAdapter);
    }

    private void setListner() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The refresh request is delayed by 500 ms and sent as type 2, so the
                // refresh-style progress handling is used.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                },500);
            }

            @Override
            public void onLoadMore(boolean isSilent) {

            }
        });
        mAdapter.setOnItemRemoveClickListener(new H_FollowAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemoveFinish(int position) {
                // The position from the adapter indexes mDatas directly; e.g. removing position 2
                // of 5 leaves 4 rows, and the index bar is then rebuilt from the shorter list.
                mDatas.remove(position);
                mAdapter.notifyDataSetChanged();
                mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                        .setNeedRealIndex(true)//设置需要真实的索引
                        .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                        .setmSourceDatas(mDatas)//设置数据
                        .invalidate();
            }
        });
    }

    private void sendHttp(int type) {
        // Shows the progress UI that matches type; each callback closes it with the same type.
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(params, mContext);
        apiService.getFollowList(body).enqueue(new Callback<H_RelationInfo>() {
            @Override
            public void onResponse(Call<H_RelationInfo> call, Response<H_RelationInfo> response) {
                // Stays true for every onResponse, even a non-successful HTTP code; only onFailure
                // reports false to isCloseDialog.
                boolean flag = true;
                if (response.isSuccessful()) {
                    List<H_RelationInfo.Result> result = response.body().result;
                    // For an empty or null result, the old rows stay in mDatas, but the list
                    // container is hidden and llNull is shown.
                    if (result == null || result.size() == 0) {
                        llNull.setVisibility(View.VISIBLE);
                        FLAll.setVisibility(View.GONE);
                    } else if (result != null && result.size() > 0) {
                        llNull.setVisibility(View.GONE);
                        FLAll.setVisibility(View.VISIBLE);
                        // Clearing before the loop makes a refresh replace the list instead of
                        // adding duplicates.
                        mDatas.clear();
                        for (int i = 0; i < result.size(); i++) {
                            H_CityBean cityBean = new H_CityBean();
                            cityBean.setCity(result.get(i).nickname);
                            cityBean.setHead_pic(result.get(i).head_pic);
                            cityBean.setSeller_id(result.get(i).seller_id);
                            cityBean.setUser_type(result.get(i).user_type);
                            cityBean.setPerfect_number(result.get(i).perfect_number);
                            cityBean.setNickname(result.get(i).nickname);
                            cityBean.setRoom_id(result.get(i).room_id);
                            mDatas.add(cityBean);
                        }
                        setView();
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Runs after both branches, so an error reply still hides progress and ends the
                // refresh.
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, flag, null, H_Fragment_follow.this, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_RelationInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, false, null, H_Fragment_follow.this, xRefreshView);
            }
        });

    }

    private void setView() {
        // Any exception in these updates is printed and swallowed: the steps after the failing one
        // are skipped, and the screen keeps whatever state it had.
        try {
            //根据mIndexBar设置展示TextView和设置数据、界面刷新
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
            mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                    .setmSourceDatas(mDatas)//设置数据
                    .invalidate();
            mDecoration.setmDatas(mDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
