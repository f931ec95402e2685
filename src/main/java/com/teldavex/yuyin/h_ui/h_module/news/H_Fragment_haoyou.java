/*
 * Shows one of four user lists, chosen by the "title" argument: friends, online users, follows or
 * fans. sendHttp sends friends to sendPY and the other three to sends, which picks the endpoint
 * and the empty-state text. Both need a stored user id and open the login screen without one. A
 * successful non-empty reply goes to setAdapter, which installs a fresh adapter; an empty reply
 * shows rlNull. The list loads on first display, on pull-to-refresh after 500 ms, and when an
 * event with code 1048648 arrives.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.ChatSInfo;
import com.teldavex.yuyin.h_entity.ChatSInfoHY;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Chats;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_haoyou extends BaseFragment {

    @BindView(R.id.mRv)
    H_MymRv mRv;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;
    @BindView(R.id.tv_follow_null)
    TextView tv_follow_null;

    /**
     * The title must be "好友", "在线", "关注" or "粉丝"; sends returns without a request for any other
     * value.
     */
    public static H_Fragment_haoyou newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        H_Fragment_haoyou fragment = new H_Fragment_haoyou();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_haoyou;
    }

    /**
     * Set in initData. sendHttp calls title.equals, so it must be set before any fetch.
     */
    private String title;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
        // Type 0 is the first load and type 2 a pull refresh; the type goes to HttpTools when the
        // dialog opens and when it closes.
        sendHttp(0);
        setXRefreshView();
    }

    private void setXRefreshView() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The no-argument Handler posts to the looper of the thread running onRefresh, so
                // the reload runs there 500 ms later.
                new Handler().postDelayed(() -> sendHttp(2), 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
        xRefreshView.setMoveForHorizontal(true);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Only this code reloads the list, using type 0; all other events are ignored.
        if (event.getCode() == 1048648){
            sendHttp(0);
        }
    }

    public void sendHttp(int type) {
        // Friends take a separate path because that endpoint wraps its rows in result.list, while
        // the others return them directly in result.
        if (title.equals("好友")) {
            tv_follow_null.setText("暂无好友...");
            sendPY(type);
        } else {
            sends(type);
        }
    }
    
    public void sends(final int type) {
        // The dialog opens before the user id check, so it opens for the login path as well.
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // An empty stored user id counts as signed out: the login screen opens and no request is
        // sent.
        if (!userId.equals("")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
            Call<ChatSInfo> call;
            // Each title sets both the endpoint and the empty-state text before the request, so
            // rlNull shows the matching message.
            if (title.equals("在线")) {
                call = apiService.onlineList(body);
                tv_follow_null.setText("暂无在线...");
            } else if (title.equals("关注")) {
                call = apiService.followList(body);
                tv_follow_null.setText("暂无关注...");
            } else if (title.equals("粉丝")) {
                call = apiService.fansList(body);
                tv_follow_null.setText("暂无粉丝...");
            } else {
                // An unrecognized title leaves here without a request.
                return;
            }
            call.enqueue(new Callback<ChatSInfo>() {
                @Override
                public void onResponse(Call<ChatSInfo> call, Response<ChatSInfo> response) {
                    if (response.isSuccessful()) {
                        ChatSInfo body = response.body();
                        // A status other than "1" changes nothing on screen and shows no toast.
                        if (body.status.equals("1")) {
                            if (body.result != null && body.result.size() != 0) {
                                rlNull.setVisibility(View.GONE);
                                setAdapter(body.result);
                            } else {
                                rlNull.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // This cleanup runs after any HTTP reply, passing true; onFailure passes
                    // false.
                    call.cancel();
                    HttpTools.isCloseDialog(type, true, null, H_Fragment_haoyou.this, xRefreshView);
                }

                @Override
                public void onFailure(Call<ChatSInfo> call, Throwable t) {
                    call.cancel();
                    HttpTools.isCloseDialog(type, false, null, H_Fragment_haoyou.this, xRefreshView);
                }
            });
        } else {
            startActivity(new Intent(mContext, ActivityStartLogin.class));
        }
    }
    /**
     * Description:好友
     */
    public void sendPY(final int type) {
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        if (!userId.equals("")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
            apiService.friendList(body).enqueue(new Callback<ChatSInfoHY>() {
                @Override
                public void onResponse(Call<ChatSInfoHY> call, Response<ChatSInfoHY> response) {
                    if (response.isSuccessful()) {
                        if (response.body().status.equals("1")) {
                            // result and result.list are each checked for null before size is
                            // read.
                            if (response.body().result != null && response.body().result.list != null && response.body().result.list.size() != 0) {
                                rlNull.setVisibility(View.GONE);
                                setAdapter(response.body().result.list);
                            } else {
                                rlNull.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    HttpTools.isCloseDialog(type, true, null, H_Fragment_haoyou.this, xRefreshView);
                }

                @Override
                public void onFailure(Call<ChatSInfoHY> call, Throwable t) {
                    call.cancel();
                    HttpTools.isCloseDialog(type, false, null, H_Fragment_haoyou.this, xRefreshView);
                }
            });
        } else {
            startActivity(new Intent(mContext, ActivityStartLogin.class));
        }
    }


    /**
     * Each call builds a new layout manager and adapter, so a reply replaces all earlier rows.
     * Empty replies never call this, so earlier rows stay behind rlNull.
     */
    private void setAdapter(List<ChatSInfo.Result> result) {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        H_Adapter_Chats adapter = new H_Adapter_Chats(mContext, result, this);
        mRv.setAdapter(adapter);
    }
}
