/*
 * Shows the users who follow the current user as an indexed list with pull-to-refresh and no
 * load-more. initData sets up the refresh view and creates one mDatas list that the adapter and
 * the suspension decoration both hold, then sends the first request. A pull down waits 500 ms and
 * resends with type 2. sendHttp posts the stored user id and turns each returned relation into an
 * H_CityBean. An empty reply shows the empty layout; otherwise mDatas is refilled and setView
 * pushes it to the adapter, index bar and decoration. The type number is passed through HttpTools
 * to open and close the matching progress UI.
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
import com.teldavex.yuyin.h_ui.h_adapter.H_FansAdapter;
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

public class H_Fragment_fans extends BaseFragment {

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
    private H_FansAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Created once in setAdapter and passed to the decoration and adapter. It is cleared and
     * refilled in place, so every holder of this object sees the current rows.
     */
    private List<H_CityBean> mDatas;
    private H_SuspensionDecoration mDecoration;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_fans;
    }


    @Override
    protected void initData() {
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is active, which is why onLoadMore has an empty body.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveForHorizontal(true);
        setAdapter();
        setListner();
        // Type 0 marks the first load and type 2 a pull-down refresh; both go through the same
        // request path.
        sendHttp(0);
    }

    private void setAdapter() {
        mDatas = new ArrayList<>();
        mManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(mManager);
        mDecoration = new H_SuspensionDecoration(mContext, mDatas);
        mRv.addItemDecoration(mDecoration);
        mAdapter = new H_FansAdapter(mContext, mDatas);
        mRv.setAdapter(mAdapter);
    }

    private void setListner() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The refresh request is sent 500 ms after the pull, on a Handler created on the
                // calling thread.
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
    }

    private void sendHttp(int type) {
        // Opens the progress UI that matches type before the request; isCloseDialog in both
        // callbacks closes it with the same type.
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(params, mContext);
        apiService.getFansList(body).enqueue(new Callback<H_RelationInfo>() {
            @Override
            public void onResponse(Call<H_RelationInfo> call, Response<H_RelationInfo> response) {
                // This value stays true for every onResponse, including a non-successful HTTP
                // code. Only onFailure passes false to isCloseDialog.
                boolean flag = true;
                if (response.isSuccessful()) {
                    List<H_RelationInfo.Result> result = response.body().result;
                    // On an empty or null result, mDatas keeps its previous rows, but the FLAll
                    // container that holds the list is hidden behind llNull.
                    if (result == null || result.size() == 0) {
                        llNull.setVisibility(View.VISIBLE);
                        FLAll.setVisibility(View.GONE);
                    } else if (result != null && result.size() > 0) {
                        llNull.setVisibility(View.GONE);
                        FLAll.setVisibility(View.VISIBLE);
                        // Clearing first makes a refresh replace the rows rather than append to
                        // them.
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
                            cityBean.setUser_id(result.get(i).user_id);
                            mDatas.add(cityBean);
                        }
                        setView();
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Runs after either branch above, so progress is hidden and the refresh UI is
                // closed for error replies too.
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, flag, null, H_Fragment_fans.this, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_RelationInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, false, null, H_Fragment_fans.this, xRefreshView);
            }
        });
    }

    /**
     * Pushes the refilled mDatas to the adapter, then configures the index bar with the hint view,
     * the layout manager and the same list and redraws it, and finally hands the list to the
     * decoration. It is called only when the result is non-empty.
     */
    private void setView() {
        //根据mIndexBar设置展示TextView和设置数据、界面刷新
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }

}
