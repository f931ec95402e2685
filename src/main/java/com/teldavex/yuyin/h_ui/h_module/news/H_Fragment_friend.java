/*
 * Shows the signed-in user's friend list with a side index bar and sticky group headers, plus an
 * optional reward banner above it. initData reads the "entertype" argument, wires the
 * RecyclerView, decoration and adapter to one shared mDatas list, and then fetches the list;
 * pull-to-refresh repeats the fetch after half a second. Each successful reply rebuilds mDatas
 * from the server items, and setView pushes it to the adapter, the index bar and the decoration
 * and sets the banner. The banner button asks the server for a reward, but only after setView has
 * stored an is_standard of "1".
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_CityBean;
import com.teldavex.yuyin.h_entity.H_FriendListInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.news.widget.H_IndexBar;
import com.teldavex.yuyin.h_tools.news.widget.suspension.H_SuspensionDecoration;
import com.teldavex.yuyin.h_ui.h_adapter.H_FriendAdapter;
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

public class H_Fragment_friend extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.llNull)
    LinearLayout llNull;
    @BindView(R.id.rlBanner)
    RelativeLayout rlBanner;
    @BindView(R.id.tvBanner)
    TextView tvBanner;
    @BindView(R.id.btBanner)
    Button btBanner;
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

    /**
     * One list object, handed to both the decoration and the adapter when they are built, and
     * refilled in place by each fetch rather than replaced.
     */
    private List<H_CityBean> mDatas;
    H_FriendAdapter mAdapter;
    /**
     * Banner state from the last reply. It starts at "0", so the banner button does nothing until
     * a reply sets it to "1".
     */
    private String is_standard = "0";
    /**
     * Payload of the last successful reply. setView reads is_show, is_standard and descr from it,
     * so setView must only run after this is assigned.
     */
    private H_FriendListInfo.Result result;
    /**
     * Read from the arguments in initData and also passed to the adapter; the value "select" keeps
     * the banner hidden.
     */
    private String entertype;

    // 分组（吸顶效果）
    private H_SuspensionDecoration mDecoration;

    private LinearLayoutManager mManager;

    /**
     * The tab goes into the arguments bundle under the "entertype" key, which initData reads back;
     * Android keeps that bundle when it recreates the fragment.
     */
    public static H_Fragment_friend newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("entertype", tab);
        H_Fragment_friend fragment = new H_Fragment_friend();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_friend;
    }

    @Override
    protected void initData() {
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        entertype = getArguments().getString("entertype");
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is used; the load-more callback below is empty.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveForHorizontal(true);
        setAdapter();
        setListner();
        // Type 0 marks the first load and type 2 a pull refresh; sendHttp passes the type to both
        // the open and the close dialog calls.
        sendHttp(0);
    }

    private void setAdapter() {
        // mDatas must exist before the decoration and adapter are built, because both constructors
        // take it.
        mDatas = new ArrayList<>();
        mManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(mManager);
        // 设置分组情况
        mDecoration = new H_SuspensionDecoration(mContext, mDatas);
        mRv.addItemDecoration(mDecoration);
        mAdapter = new H_FriendAdapter(mContext, mDatas, entertype);
        mRv.setAdapter(mAdapter);
    }

    public H_FriendAdapter getAdapter(){
        return mAdapter;
    }

    private void setListner() {
        btBanner.setOnClickListener(this);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A no-argument Handler posts to the looper of the thread running onRefresh, so
                // sendHttp(2) runs on that thread 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });

    }

    private void sendHttp(final int type) {
        // Opens the loading indicator for this type; every path through both callbacks below
        // closes it with the same type.
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_FriendListInfo> infoCall = apiService.getFriendList(body);
        infoCall.enqueue(new Callback<H_FriendListInfo>() {
            @Override
            public void onResponse(Call<H_FriendListInfo> call, Response<H_FriendListInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        result = response.body().result;
                        List<H_FriendListInfo.item> list = result.list;
                        // A null or empty list shows llNull and hides FLAll but leaves mDatas
                        // untouched, so rows from an earlier reply stay in the hidden list.
                        if (list != null && list.size() != 0) {
                            if (list.size() > 0) {
                                llNull.setVisibility(View.GONE);
                                FLAll.setVisibility(View.VISIBLE);
                                mDatas.clear();
                                // Each server item becomes one H_CityBean: nickname fills both
                                // city and nickname, and user_id goes into seller_id. Three items
                                // give an mDatas of size 3.
                                for (int i = 0; i < list.size(); i++) {
                                    H_CityBean city = new H_CityBean();
                                    city.setCity(list.get(i).nickname);
                                    city.setHead_pic(list.get(i).head_pic);
                                    city.setSeller_id(list.get(i).user_id);
                                    city.setPerfect_number(list.get(i).perfect_number);
                                    city.setNickname(list.get(i).nickname);
                                    city.setRoom_id(list.get(i).room_id);
                                    mDatas.add(city);
                                }

                            }
                        } else {
                            llNull.setVisibility(View.VISIBLE);
                            FLAll.setVisibility(View.GONE);
                        }
                        // This runs for every status-"1" reply, even with an empty list, so the
                        // banner always reflects the latest reply.
                        setView();
                    } else {
                        // Any other status only shows the server's text; the list and the banner
                        // stay as they were.
                        H_ToastUtil.show(response.body().text);
                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                // This cleanup runs after both successful and unsuccessful HTTP replies; onFailure
                // does the same with false and shows no toast.
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, true, null, H_Fragment_friend.this, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_FriendListInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, false, null, H_Fragment_friend.this, xRefreshView);
            }
        });
    }

    private void setView() {
        String isShow = result.is_show;
        // The banner needs is_show equal to "1" and a non-select entertype; otherwise it is
        // hidden.
        if (isShow != null && isShow.equals("1") && !entertype.equals("select")) {
            // Concatenation turns is_standard into a string, so an integer 1 becomes "1". Only "0"
            // (gray, not reached) and "1" (claimable) show the banner; "3" and every other value
            // hide it.
            is_standard = result.is_standard + "";
            if (is_standard.equals("0")) {
                rlBanner.setVisibility(View.VISIBLE);
                tvBanner.setText(result.descr + "");
                btBanner.setText("未达成");
                btBanner.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray2);
            } else if (is_standard.equals("1")) {
                rlBanner.setVisibility(View.VISIBLE);
                tvBanner.setText(result.descr + "");
                btBanner.setText("领取");
                btBanner.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_click);
            } else if (is_standard.equals("3")) {
                rlBanner.setVisibility(View.GONE);
            } else {
                rlBanner.setVisibility(View.GONE);
            }
        } else {
            rlBanner.setVisibility(View.GONE);
        }
        // Only a non-empty mDatas reaches the adapter, the index bar and the decoration. The index
        // bar is given the hint view, layout manager and source list and then redrawn.
        if (mDatas != null && mDatas.size() > 0) {
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
            mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                    .setNeedRealIndex(true)
                    .setmLayoutManager(mManager)
                    .setmSourceDatas(mDatas)
                    .invalidate();
            mDecoration.setmDatas(mDatas);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btBanner) {
            // Only the claimable state sends a request; taps in the gray "0" state are ignored.
            if (is_standard.equals("1")) {
                sendGetHttp();
            }
        }
    }

    /**
     * Sends the stored user_id to getgold and shows the server's text whatever the status. Status
     * "1" hides the banner, and a hidden view takes no taps, so is_standard can stay "1".
     */
    private void sendGetHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getgold(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        rlBanner.setVisibility(View.GONE);
                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                // Unlike the friend-list fetch, a failed reward request shows a toast.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }
}
