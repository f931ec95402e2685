/*
 * Shows one category page as a two-column grid of hot rooms, loaded a page at a time. initData
 * reads cat_id and name from the arguments, sets up the adapter and requests page 1. sendHttp
 * applies a response only if curPage has not changed since the request was sent. It then stores
 * the body, may enter a room at once through setInRoom, and setAdapter replaces or appends the
 * rooms. Reloads start from the parent's Observer.update, from an event-bus code or from the
 * adapter's load-more.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.RecyclerItemDecoration;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.HSChatList;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomAdapter;
import com.teldavex.yuyin.h_ui.h_module.play.chat.others.H_LoadMoreView1;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_DisplayUtils;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*聊聊首页的二级页面*/
public class H_Fragment_chatroom_child extends BaseFragment implements Observer {

    /**
     * Sent as type_id to pick the category's rooms.
     */
    private String cat_id;
    /**
     * Used as the room theme when a grid item is clicked.
     */
    private String name;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    /**
     * Next page to request. It is reset to 1 to reload and goes up by one after each response that
     * is applied.
     */
    private int curPage;
    /**
     * Page size, taken from the response meta when that value is positive and otherwise 20. A
     * shorter page means there are no more pages.
     */
    private int pageSize = 20;
    private H_ChatRoomAdapter adapter;
    /**
     * Last applied response. setInRoom reads it, also when it is triggered by an event and not by
     * a fresh response.
     */
    private HSChatList body;

    /**
     * The values travel in the argument bundle, so they are still there when the fragment manager
     * recreates the fragment.
     */
    public static H_Fragment_chatroom_child newInstance(String cat_id, String name) {
        Bundle args = new Bundle();
        args.putString("cat_id", cat_id);
        args.putString("name", name);
        H_Fragment_chatroom_child fragment_chatroom_child = new H_Fragment_chatroom_child();
        fragment_chatroom_child.setArguments(args);
        return fragment_chatroom_child;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_chatroom_child;
    }

    @Override
    protected void initData() {
        // curPage is set before sendHttp so the first request asks for page 1. Missing arguments
        // leave cat_id and name null.
        curPage = 1;
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            cat_id = mBundle.getString("cat_id");
            name = mBundle.getString("name");
        }
        initAdapter();
        sendHttp();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new H_ChatRoomAdapter();
        adapter.setEnableLoadMore(false);
        mRv.setAdapter(adapter);
        if (getActivity() != null) {
            mRv.addItemDecoration(new RecyclerItemDecoration(
                    H_DisplayUtils.dp2px(getActivity(), 8.0F),
                    0,
                    H_DisplayUtils.dp2px(getActivity(), 4.0F),
                    H_DisplayUtils.dp2px(getActivity(), 4.0F)));
        }
        adapter.setLoadMoreView(new H_LoadMoreView1());
        // Load-more calls sendHttp with curPage, which setAdapter has already moved on. For
        // example, after page 1 is applied curPage is 2, so reaching the end requests page 2.
        adapter.setOnLoadMoreListener(this::sendHttp, mRv);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            H_MessageBean.giveUserinfo mUserinfo = new H_MessageBean.giveUserinfo();
            mUserinfo.theme = name;
            mUserinfo.category = "";
            // The clicked view's tag must hold a HotRoomBean; its room id is the room to open.
            String mRoorId = ((HSChatList.ResultBean.HotRoomBean) view.getTag()).getRoom_id();
            H_ChatRoomTools.startChatRoomFollow(this, null, mRoorId, mUserinfo);
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        int code = event.getCode();
        switch (code) {
            // The first code reloads the list from page 1. The second only retries entering the room
            // from the last response.
            case 1048600:
                curPage = 1;
                sendHttp();
                break;
            case 1048857:
                setInRoom();
                break;
        }

    }

    /**
     * Sends user_id, type_id and the page number, packed by HttpEncrypt into a multipart body.
     */
    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("type_id", cat_id);
        // The page is captured at send time. If page 2 is in flight and a reload resets curPage to
        // 1, the page-2 response fails the check below and is dropped.
        final int page = curPage;
        map.put("page", page + "");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.get_hot_room(body).enqueue(new Callback<HSChatList>() {
            @Override
            public void onResponse(Call<HSChatList> call, Response<HSChatList> response) {
                if (page != curPage) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        H_Fragment_chatroom_child.this.body = response.body();
                        // Entering a room is tried before the list is updated.
                        setInRoom();
                        setAdapter();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<HSChatList> call, Throwable throwable) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * Enters the room in the response only when the network is connected and room_id is not null,
     * empty or "0". The app flags must also show isEnRomm true and openTeenagerTip false. isEnRomm
     * is cleared first, so later responses and events do not enter again unless something sets it
     * again.
     */
    private void setInRoom() {
        MyApplication mMyApplication = (MyApplication) MyApplication.getContext();
        if (H_Check.isNetworkConnected(mContext)) {
            if (body != null
                    && body.getResult() != null
                    && body.getResult().getRoom_id() != null
                    && !body.getResult().getRoom_id().equals("")
                    && !body.getResult().getRoom_id().equals("0")) {
                if (mMyApplication.isEnRomm && !mMyApplication.openTeenagerTip) {
                    mMyApplication.isEnRomm = false;
                    H_MessageBean.giveUserinfo mUserinfo = new H_MessageBean.giveUserinfo();
                    mUserinfo.theme = "无主题";
                    mUserinfo.category = "搜索栏";
                    H_ChatRoomTools.startChatRoomFollow(this, null, body.getResult().getRoom_id(), mUserinfo);
                }
            }
        }
    }

    /**
     * A missing meta or any other exception leaves pageSize at 20. Page 1 replaces the list and
     * later pages append. With pageSize 20, a page of 12 rooms ends load-more, while a page of 20
     * lets the next page load.
     */
    private void setAdapter() {
        try {
            if (body.getMeta().getPerPage() > 0)
                pageSize = body.getMeta().getPerPage();
        } catch (Exception e) {
            pageSize = 20;
            e.printStackTrace();
        }
        HSChatList.ResultBean result = body.getResult();
        if (curPage == 1) {
            adapter.setNewData(result.getHot_room());
        } else {
            adapter.addData(result.getHot_room());
        }
        curPage++;
        if (result.getHot_room().size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Called by the parent on pull-to-refresh. Both arguments are ignored, and the list reloads
     * from page 1.
     */
    @Override
    public void update(Observable o, Object arg) {
        curPage = 1;
        sendHttp();
    }
}
