/*
 * Loads a paged list for the signed-in user from `apiService.getFriendplay` and shows it as a
 * three-column grid; tapping an item opens a chat room by its room id. Four fields carry the
 * shared state: `page`, `catlistBeans`, `isLoadingMore` and the server total in `listCount`. A
 * pull-down refresh or event 1048838 sets `page` to 1, so the next reply replaces the list.
 * Scrolling to the bottom increments `page` and appends the next reply. Each request remembers the
 * page it asked for, so a reply that arrives after a reload is dropped.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_Friendplay;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_RefreshTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_FriendPlayAdapter;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_add;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  好友在玩
 */

public class H_Activity_friend_play extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_noAttention)
    LinearLayout ll_noAttention;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Page numbers start at 1: pull-down resets to 1, and reaching the bottom of the list adds
     * one, which a failed or non-success load-more takes back.
     */
    private int page = 1;
    /**
     * The server's total item count, kept as text and parsed with `Integer.valueOf` in the scroll
     * listener; it holds "10" until the first page-1 reply overwrites it.
     */
    private String listCount = "10";
    private H_FriendPlayAdapter adapter;
    /**
     * The same list object is handed to the adapter and indexed by position in the item-click
     * handler, so it is changed in place (`clear`/`addAll`) rather than replaced.
     */
    private List<H_Friendplay.ResultBean.ListBean> catlistBeans;
    /**
     * Set when a bottom scroll starts a load and cleared in the response and failure callbacks, so
     * the many `onScrolled` calls fired while one request is in flight advance `page` only once.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void receiveEvent(H_Event event) {
        // Event code 1048838 reloads the list from the first page with dialog type 0.
        if (event.getCode() == 1048838) {
            page = 1;
            sendHttp(0);
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_friend_play;
    }

    @Override
    protected void initData() {
        //数据解析以及初始化
        catlistBeans = new ArrayList<>();
        // The list must exist before this first request, because `onResponse` clears and fills it.
        sendHttp(0);
        setLinstener();
    }


    //设置监听器
    private void setLinstener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                // Pull-down passes type 2 where every other request passes 0; the value only
                // selects how `H_RefreshTools` shows and closes its indicator.
                sendHttp(2);
            }
        });
    }

    /**
     * Sends `user_id` from the "sp_userinfo" preferences and the current page, packed into a
     * multipart body by `HttpEncrypt`, then handles the reply asynchronously; `type` is forwarded
     * unchanged to the show and close helpers.
     */
    private void sendHttp(int type) {
        H_RefreshTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        // Example: page 3 is in flight and a pull-down sets `page` to 1; the reply for 3 then
        // fails the `requestPage != page` test and is discarded instead of being appended to the
        // fresh list.
        final int requestPage = page;
        map.put("page", String.valueOf(requestPage));
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_Friendplay> call = apiService.getFriendplay(requestBody);
        call.enqueue(new Callback<H_Friendplay>() {
            @Override
            public void onResponse(Call<H_Friendplay> call, Response<H_Friendplay> response) {
                // A reload has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    H_RefreshTools.isCloseDialog(type, true, H_Activity_friend_play.this, null, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        if (response.body().getResult() != null) {
                            if (response.body().getResult() != null) {
                                // Page 1 replaces the list and the total and goes through
                                // `initDatas`, which builds the adapter the first time. Later
                                // pages only append; the adapter exists by then because `page`
                                // rises above 1 only in the scroll listener that `initDatas`
                                // installs.
                                if (page == 1) {
                                    catlistBeans.clear();
                                    catlistBeans.addAll(response.body().getResult().getList());
                                    listCount = response.body().getResult().getCount();
                                    initDatas();
                                } else {
                                    catlistBeans.addAll(response.body().getResult().getList());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // Undoes the scroll's increment. Example: at page 2 a bottom scroll makes
                        // it 3; a non-"1" status brings it back to 2, so the next bottom scroll
                        // asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    // HTTP error codes get the same rollback as a non-success status.
                    if (page > 1) {
                        page--;
                    }
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // Clearing the flag here lets the next bottom scroll start another load; the close
                // call passes true, while the failure path passes false.
                isLoadingMore = false;
                H_RefreshTools.isCloseDialog(type, true, H_Activity_friend_play.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_Friendplay> call, Throwable t) {
                if (requestPage != page) {
                    H_RefreshTools.isCloseDialog(type, false, H_Activity_friend_play.this, null, xRefreshView);
                    return;
                }
                // A network failure for the current page shows a toast, rolls back a load-more
                // page and clears the loading flag.
                Toast.makeText(H_Activity_friend_play.this, "请检查网络后重试", Toast.LENGTH_SHORT).show();
                if (page > 1) {
                    page--;
                }
                isLoadingMore = false;
                H_RefreshTools.isCloseDialog(type, false, H_Activity_friend_play.this, null, xRefreshView);
                call.cancel();
            }
        });

    }

    //数据初始化，适配器为空时配置适配器，否则刷新
    private void initDatas() {
        // An empty first page shows the placeholder, whose add button opens
        // `H_Activity_friend_add`; any item hides it again.
        if (catlistBeans.size() == 0) {
            ll_noAttention.setVisibility(View.VISIBLE);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, H_Activity_friend_add.class));
                }
            });
        } else {
            ll_noAttention.setVisibility(View.GONE);
        }
        // The adapter, grid layout, scroll listener and click listener are set up once; later
        // page-1 reloads only notify the existing adapter.
        if (adapter == null) {
            adapter = new H_FriendPlayAdapter(this, catlistBeans);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //如果到达最底部，并且数量不等于最大数量的时候加载更多
                    if (!isLoadingMore && isSlideToBottom(recyclerView) && Integer.valueOf(listCount) != catlistBeans.size()) {
                        isLoadingMore = true;
                        page++;
                        sendHttp(0);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setmOnItemClickListerer(new H_FriendPlayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String catId) {
                    // The position indexes the shared list directly, and its `room_id` goes to the
                    // chat room launcher.
                    H_ChatRoomTools.startChatRoomActivity(H_Activity_friend_play.this, null, catlistBeans.get(position).getRoom_id());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //是否到底部
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The bottom is reached when the visible extent plus the scrolled offset covers the whole
        // range; e.g. extent 800 + offset 1200 >= range 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }
}
