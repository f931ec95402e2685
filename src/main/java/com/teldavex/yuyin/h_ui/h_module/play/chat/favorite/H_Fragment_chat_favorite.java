/*
 * Shows a "my rooms" page with three lists: recently browsed rooms, favorited rooms, and rooms
 * where followed users are on the mic. One server request, keyed by the user id stored in shared
 * preferences, fills all three. initData wires each RecyclerView to its adapter, empty view and
 * click handlers, then starts the load. updateLayout pushes the three result lists into the
 * adapters, and each load reports success or failure to the parent fragment's refresh indicator.
 * Observer notifications rerun the same load, while clearing recent browsing and cancelling a
 * favorite send their own requests and touch only the matching adapter.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.favorite;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_collect;
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.teldavex.yuyin.h_ui.h_module.play.chat.H_Activity_home_detail;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_EmptyBean;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_FavoriteBean;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_chat_favorite extends BaseFragment implements Observer {
    //我的房间
    private static final String TAG = "X_Fragment_chat_favorite";
    /**
     * Argument key for the category name; initData reads it back into cName, which prefixes the
     * theme of every room launched from this page.
     */
    public static final String KEY_CATEGORY = "key_name";
    @BindView(R.id.tv_delete)
    TextView tv_delete;//删除
    @BindView(R.id.ry_recent_visit)
    RecyclerView ry_recent_visit;//最近浏览
    @BindView(R.id.tv_look_all_favorite)
    TextView tv_look_all_favorite;//查看全部的收藏
    @BindView(R.id.ry_favorite)
    RecyclerView ry_favorite;//收藏列表
    @BindView(R.id.tv_look_all_on_mac)
    TextView tv_look_all_on_mac;//全部麦上
    @BindView(R.id.ry_on_mic)
    RecyclerView ry_on_mic;//麦上的Item
    /**
     * Set in onAttach from the parent fragment; changeOutRefresherState null-checks it because it
     * is null until attach.
     */
    private H_ISmartRefreshStateChanger smartRefreshStateChanger;//我的房间刷新
    private H_BrowseRecentAdapter browseRecentAdapter;//最近浏览
    private H_FavoriteListAdapter favoriteListAdapter;
    private H_OnMacAdapter onMacAdapter;

    /**
     * initData calls getArguments().getString directly, so the fragment must be created here or it
     * fails on a null Bundle.
     */
    public static H_Fragment_chat_favorite newInstance(String categoryName) {
        H_Fragment_chat_favorite fragment_chat_favorite = new H_Fragment_chat_favorite();
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_CATEGORY, categoryName);
        fragment_chat_favorite.setArguments(bundle);
        return fragment_chat_favorite;
    }

    private String cName;
    /**
     * Holds only the latest cancel-favorite request so onDestroyView can cancel it; the load and
     * clear requests are not kept.
     */
    private Call<H_PublicInfo> call;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check is also false when there is no parent fragment, so attaching
        // anywhere else fails immediately instead of later during a refresh.
        if (!(getParentFragment() instanceof H_ISmartRefreshStateChanger)) {
            throw new RuntimeException("parent fragment of the Fragment_chat_others should implement the X_ISmartRefreshStateChanger");
        }
        smartRefreshStateChanger = (H_ISmartRefreshStateChanger) getParentFragment();
    }

    @Override
    protected void initData() {
        // For example, category "X" gives themes such as "X-最近逛得厅" and "X-正在麦上" in the click
        // handlers below.
        cName = getArguments().getString(KEY_CATEGORY);
        tv_delete.setOnClickListener(v -> clearRecentBrowse());
        //******************最近浏览
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ry_recent_visit.setLayoutManager(manager);
        browseRecentAdapter = new H_BrowseRecentAdapter();
        ry_recent_visit.setAdapter(browseRecentAdapter);
        // Turning off nested scrolling stops this list from passing its scroll events to a
        // scrolling parent.
        ry_recent_visit.setNestedScrollingEnabled(false);
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.h_view_empty_1, ry_recent_visit, false);
        emptyView.setText("最近没有逛的厅哦~快去逛逛吧");
        browseRecentAdapter.setEmptyView(emptyView);
        //点击房间
        browseRecentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Relies on the adapter having stored the bound bean as the row's tag; any other tag
            // type makes this cast throw.
            final H_FavoriteBean.ResultBean.BrowseListBean tag = (H_FavoriteBean.ResultBean.BrowseListBean) view.getTag();
            final H_MessageBean.giveUserinfo userinfo = new H_MessageBean.giveUserinfo();
            userinfo.nickname = "最近逛的厅";
            // Room-based entries send a fixed nickname and user id "0", unlike the on-mic list,
            // which sends the followed user's own id and nickname.
            userinfo.user_id = "0";
            userinfo.theme = cName + "-最近逛得厅";
            userinfo.category = "语聊";
            H_ChatRoomTools.startChatRoomFollow(this, null, tag.getRoom_id(), userinfo);
        });
        //*****************************我的收藏
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ry_favorite.setLayoutManager(manager1);
        favoriteListAdapter = new H_FavoriteListAdapter();
        ry_favorite.setAdapter(favoriteListAdapter);
        ry_favorite.setNestedScrollingEnabled(false);
        //空的
        TextView emptyView1 = (TextView) getLayoutInflater().inflate(R.layout.h_view_empty_2, ry_favorite, false);
        emptyView1.setText("这里空空如也，快去收藏一些吧~");
        favoriteListAdapter.setEmptyView(emptyView1);
        //点击房间
        favoriteListAdapter.setOnItemClickListener((adapter, view, position) -> {
            final H_FavoriteBean.ResultBean.CollectListBean tag = (H_FavoriteBean.ResultBean.CollectListBean) view.getTag();
            final H_MessageBean.giveUserinfo userinfo = new H_MessageBean.giveUserinfo();
            userinfo.nickname = "我的收藏厅";
            userinfo.user_id = "0";
            userinfo.theme = cName + "-我的收藏厅";
            userinfo.category = "语聊";
            H_ChatRoomTools.startChatRoomFollow(this, null, tag.getRoom_id(), userinfo);
        });
        //点击取消收藏
        favoriteListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only which == 0 leads to the removal request; any other value does nothing here.
            new H_MyDialog(mContext, null, "取消收藏该聊天室么？", "取消收藏", "保留", which -> {
                if (which == 0) {
                    // The bean is read from the row tag when the dialog is answered, and the
                    // listener's position is passed on so updateAdapter removes that same row.
                    final H_FavoriteBean.ResultBean.CollectListBean bean = (H_FavoriteBean.ResultBean.CollectListBean) view.getTag();
                    cancelFavoriteItem(bean.getRoom_id(), position);
                }

            });


        });
        tv_look_all_favorite.setOnClickListener(v -> {
            // Checks the adapter's current data, so the result reflects the last successful load
            // and any removals since then.
            if (favoriteListAdapter.getData().isEmpty()) {
                new H_MyDialog(this.mContext, "提示", "没有收藏的厅, 快去收藏一些吧~", "", "确定", null,
                        R.color.colorHei, R.color.colorHei, R.color.theme_color, R.color.theme_color, true, true);
                return;
            }
            H_Activity_collect.launch(getActivity());
        });

        //**************麦上的Item
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ry_on_mic.setLayoutManager(manager2);
        onMacAdapter = new H_OnMacAdapter();
        ry_on_mic.setAdapter(onMacAdapter);
        ry_on_mic.setNestedScrollingEnabled(false);
        TextView emptyView2 = (TextView) getLayoutInflater().inflate(R.layout.h_view_empty_1, ry_on_mic, false);
        emptyView2.setText("你关注的人没有上麦呢~稍后再来吧");
        onMacAdapter.setEmptyView(emptyView2);
        //点击麦上Item
        onMacAdapter.setOnItemClickListener((adapter, view, position) -> {
            final H_FavoriteBean.ResultBean.WaitRoomlistBean tag = (H_FavoriteBean.ResultBean.WaitRoomlistBean) view.getTag();
            final H_MessageBean.giveUserinfo userinfo = new H_MessageBean.giveUserinfo();
            userinfo.nickname = tag.getNickname();
            userinfo.user_id = tag.getUser_id();
            userinfo.theme = cName + "-正在麦上";
            userinfo.category = "语聊";
            H_ChatRoomTools.startChatRoomFollow(this, null, tag.getRoom_id(), userinfo);
        });
        //查看所有麦上
        tv_look_all_on_mac.setOnClickListener(v -> {
            //如果为空的话
            if (onMacAdapter.getData().isEmpty()) {
                new H_MyDialog(this.mContext, "提示", "你关注的人没有上麦呢~稍后再来吧", "", "确定", null, R.color.colorHei, R.color.colorHei, R.color.theme_color, R.color.theme_color, true, true);
                return;
            }
            H_Activity_home_detail.launch(getActivity(), "正在麦上", KEY_CATEGORY);
        });
        //加载首页的数据
        loadHomeChatFavoritePage();
    }

    //清空最近浏览
    private void clearRecentBrowse() {
        // Builds the same request shape as the other two calls: the stored user id goes into a
        // map, which HttpEncrypt turns into a multipart body.
        String user_id = H_SharedPreferencesTools.getSP(this.getContext(), "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        final MultipartBody body = HttpEncrypt.sendArgumentString(map, this.getContext());
        Api.getApiService().clearRecentBrowse(body).enqueue(new Callback<H_EmptyBean>() {
            @Override
            public void onResponse(Call<H_EmptyBean> call, Response<H_EmptyBean> response) {

                final H_EmptyBean body1 = response.body();

                if (body1 != null && body1.getStatus() == 1) {

                    // Clears the adapter's rows so its empty view shows; a non-1 status or a null
                    // body only shows a toast.
                    browseRecentAdapter.setNewData(null);

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_EmptyBean> call, Throwable t) {
                // Network failures are only logged: no toast is shown and the list stays as it
                // was.
                t.printStackTrace();
            }
        });


    }

    /**
     * Ignores both arguments; any notification triggers a full reload of all three lists.
     */
    @Override
    public void update(Observable o, Object arg) {
        loadHomeChatFavoritePage();
    }

    /**
     * Status 1 fills the lists and reports true. Another status or a null body shows a toast and
     * reports false. A network failure reports false without a toast.
     */
    private void loadHomeChatFavoritePage() {
        String user_id = H_SharedPreferencesTools.getSP(this.getContext(), "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        final MultipartBody body = HttpEncrypt.sendArgumentString(map, this.getContext());
        Api.getApiService().loadHomeChatFavoritePage(body).enqueue(new Callback<H_FavoriteBean>() {
            @Override
            public void onResponse(Call<H_FavoriteBean> call, Response<H_FavoriteBean> response) {

                final H_FavoriteBean body1 = response.body();

                if (body1 != null && body1.getStatus() == 1) {

                    updateLayout(body1);
                    changeOutRefresherState(true);

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    changeOutRefresherState(false);
                }

            }

            @Override
            public void onFailure(Call<H_FavoriteBean> call, Throwable t) {
                t.printStackTrace();
                changeOutRefresherState(false);
            }
        });


    }

    /**
     * Forwards the load result to the parent; the call is skipped before onAttach has set the
     * changer.
     */
    private void changeOutRefresherState(boolean isRefresh) {
        if (smartRefreshStateChanger != null) {
            smartRefreshStateChanger.changeRefreshState(isRefresh);
        }
    }

    /**
     * Kept so updateAdapter can remove from the same list object that setNewData handed to
     * favoriteListAdapter, then notify only the removed row.
     */
    private List<H_FavoriteBean.ResultBean.CollectListBean> collect_list;//我的收藏的Item

    /**
     * Assumes getResult() is non-null whenever status is 1; a null result would throw here.
     */
    private void updateLayout(H_FavoriteBean body) {
        final List<H_FavoriteBean.ResultBean.BrowseListBean> browse_list = body.getResult().getBrowse_list();//最近浏览
        collect_list = body.getResult().getCollect_list();//我的收藏
        final List<H_FavoriteBean.ResultBean.WaitRoomlistBean> wait_roomlist = body.getResult().getWait_roomlist();//正在麦上
        //设置最近浏览
        browseRecentAdapter.setNewData(browse_list);
        //设置收藏
        favoriteListAdapter.setNewData(collect_list);
        onMacAdapter.setNewData(wait_roomlist);
    }

    //取消收藏房间
    private void cancelFavoriteItem(String room_id, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", room_id);
        map.put("type", "2");
        final MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        call = apiService.collectRoom(body);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                // A non-successful HTTP response changes nothing. On success the body is
                // dereferenced without a null check, and status is compared as the string "1".
                if (response.isSuccessful()) {
                    //取消收藏成功
                    if (response.body().status.equals("1")) {
                        updateAdapter(position);
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                }
                // hideProgress and cancel run on every path, whether the removal succeeded, was
                // refused or failed.
                hideProgress();
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                hideProgress();
                call.cancel();
            }
        });
    }

    //更新收藏的Adapter
    private void updateAdapter(int position) {
        //从数据源中移除
        collect_list.remove(position);
        //对应的Item移除
        favoriteListAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onDestroyView() {
        // Cancels a cancel-favorite request that is still open; Retrofit then reports it through
        // onFailure rather than onResponse.
        if (call != null && !call.isCanceled())
            call.cancel();
        super.onDestroyView();
    }

    @Override
    protected int initLayout() {
        // The layout must contain all six view ids that the binding class looks up.
        return R.layout.h_fragment_play_chat_favorite;
    }
}
