/*
 * Loads recommended users for the signed-in user and lists them in a RecyclerView. A header row
 * above the list holds WeChat and QQ share buttons. initData sets the title, registers
 * pull-to-refresh and makes the first request. Each successful response replaces result and list
 * and builds a new adapter through setAdapter. A row click calls setFollow, which posts the follow
 * change. On success it rewrites that row's status in list and redraws the row, one position lower
 * because of the header. The fields result, list and mAdapter are shared by the response handler,
 * the click handlers and setFollow.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_RecommentUserInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_ShareUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_add_friend;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_friend_add extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_friend_add;
    }

    @Override
    protected void initData() {
        // The refresh listener is registered before the first load, so a pull during that load is
        // already handled.
        intView();
        setListener();
        // The same type value goes to the show and close calls in HttpTools, so the first load and
        // every refresh open and close the loading state the same way.
        sendHttp(2);
    }

    private void setListener() {
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is on. The request sends no page or offset, so each response is
        // the whole list.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms after the pull before asking the server again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends user_id, read from the "sp_userinfo" preferences, as an encrypted multipart body to
     * recommentUser. Status "1" stores the result and rebuilds the list. Any other status shows
     * the server's text, and a non-2xx HTTP reply shows a generic toast. The loading state is
     * closed with true on every response and with false on a network failure.
     */
    private void sendHttp(final int type) {
        HttpTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody build = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.recommentUser(build).enqueue(new Callback<H_RecommentUserInfo>() {
            @Override
            public void onResponse(Call<H_RecommentUserInfo> call, Response<H_RecommentUserInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // Any exception while building the adapter is only printed. By then result
                        // has already been replaced.
                        try {
                            result = response.body().result;
                            setAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The call is cancelled after its response has been handled, then the dialog or
                // refresh indicator is closed.
                call.cancel();
                HttpTools.isCloseDialog(type, true, H_Activity_friend_add.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_RecommentUserInfo> call, Throwable t) {
                call.cancel();
                HttpTools.isCloseDialog(type, false, H_Activity_friend_add.this, null, xRefreshView);
            }
        });
    }

    private void intView() {
        tvTitle.setText("添加好友");
    }

    /**
     * Rebuilt on every successful load; setFollow checks it for null before notifying.
     */
    private H_Adapter_add_friend mAdapter;
    /**
     * Holds the last successful response. The share buttons read it when clicked, so after a
     * refresh they use the newest share_info.
     */
    private H_RecommentUserInfo.ResultInfo result;
    /**
     * Rows from the last response. The click handler and setFollow read and write status here by
     * list index.
     */
    private List<H_RecommentUserInfo.ItemInfo> list;

    /**
     * Each call builds a new adapter and header, so a refresh replaces both. The header is
     * inflated with rootLayout only for its layout params and is not attached to it.
     */
    private void setAdapter() {
        list = result.list;
        mAdapter = new H_Adapter_add_friend(mContext, list);
        View view = LayoutInflater.from(mContext).inflate(R.layout.h_item_addfriend_head, rootLayout, false);
        LinearLayout llWX = (LinearLayout) view.findViewById(R.id.llWX);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.llQQ);

        // Shares to WeChat using share_info from the response. H_SetEncrypt.addUserId is applied
        // to its URL before sending.
        llWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H_ShareUtils.getInstance().shareUtils(
                        mContext, Wechat.NAME,
                        result.share_info.image,
                        result.share_info.title,
                        result.share_info.content,
                        H_SetEncrypt.addUserId(mContext, result.share_info.url));
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H_ShareUtils.getInstance().shareUtils(
                        mContext, QQ.NAME,
                        result.share_info.image,
                        result.share_info.title,
                        result.share_info.content,
                        H_SetEncrypt.addUserId(mContext, result.share_info.url));
            }
        });

        // The header is set before the adapter is attached, so it becomes row 0 of the
        // RecyclerView.
        mAdapter.setHeaderView(view, mRv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged redraws the row without a change animation.
        mRv.setItemAnimator(null);
        mRv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer(new H_Adapter_add_friend.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Status "1" or "2" sends type "0", status "0" sends type "1", and any other
                // status sends nothing. For example, a row with status "2" sends "0" and, on
                // success, ends up with status "0".
                if (list.get(position).status.equals("1")) {
                    setFollow("0", list.get(position).user_id, position);
                } else if (list.get(position).status.equals("2")) {
                    setFollow("0", list.get(position).user_id, position);
                } else if (list.get(position).status.equals("0")) {
                    setFollow("1", list.get(position).user_id, position);
                }
            }
        });
    }

    /**
     * Does nothing unless showProgress() returns true. It posts user_id, seller_id and the new
     * type to getRemoveAttention through an ApiService from Api.getApiService(), not the inherited
     * apiService field.
     */
    private void setFollow(final String type, String seller_id, final int position) {
        if (showProgress()) {
            ApiService api = Api.getApiService();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            map.put("seller_id", seller_id);
            map.put("type", type);
            MultipartBody build = HttpEncrypt.sendArgumentString(map, mContext);
            api.getRemoveAttention(build).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    // Both callbacks hide the progress first, so it closes whatever the outcome.
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().status.equals("1")) {
                            H_EventBusUtil.sendEvent(new H_Event<>(1048837));
                            H_EventBusUtil.sendEvent(new H_Event<>(1048838));
                            // The row takes the type just sent as its status, so the next click on
                            // it sends the opposite value.
                            if (type.equals("0")) {
                                list.get(position).status = "0";
                            } else if (type.equals("1")) {
                                list.get(position).status = "1";
                            }
                            if (mAdapter != null) {
                                try {
                                    // the adapter's first row is the header view
                                    mAdapter.notifyItemChanged(position + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sent after the row is updated, in addition to the two events sent
                            // before it.
                            H_EventBusUtil.sendEvent(new H_Event<>(1048617));
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    hideProgress();
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        }
    }


    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Only rlBack is handled; it closes the screen.
                finish();
                break;
        }
    }
}
