/*
 * Lists the user's greeting messages with pull-to-refresh, swipe-to-delete and pin toggling, and
 * opens a chat when a row is tapped. sendHttp loads page 1 and hands the server list to
 * setAdapter. setAdapter discards any previous adapter and builds a fresh one around that list.
 * The delete and pin callbacks work on that same list instance: a confirmed delete removes the row
 * in place, while a confirmed pin toggle reloads everything. A bus event with the matching code
 * also triggers a reload. With no stored user id, the login screen opens instead of a request.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_GreetListInfo;
import com.teldavex.yuyin.h_entity.H_NewsListInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_GreetAdapter;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;
import com.teldavex.yuyin.h_ui.h_myview.H_SwipeMenuLayout;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_Greet extends BaseFragment {
    @BindView(R.id.mRv)
    H_MymRv mRv;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;
    private H_GreetAdapter mAdapter;
    @Override
    protected int initLayout() {
        return R.layout.h_fragment_msg;
    }

    @Override
    public void initData() {
        sendHttp(0);
        setXRefreshView();
    }

    private void setXRefreshView() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload starts 500 ms after onRefresh fires. Type 2 marks it as a
                        // refresh for the progress handling in HttpTools.
                        sendHttp(2);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

        });
        // Horizontal drags are left to the rows, whose swipe menus need them.
        xRefreshView.setMoveForHorizontal(true);
    }


    public void sendHttp(int type) {
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        String uid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // An empty stored id sends no request and opens the login screen instead.
        if (!uid.equals("")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", uid);
            // Only the first page is ever requested; onLoadMore above is empty.
            map.put("page", "1");
            MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
            apiService.greetMsg(body).enqueue(new Callback<H_GreetListInfo>() {
                @Override
                public void onResponse(Call<H_GreetListInfo> call, Response<H_GreetListInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().status.equals("1")) {
                            // The empty-state view follows the result size. The adapter is still
                            // rebuilt for an empty list, so old rows disappear.
                            if (response.body().result.size() == 0) {
                                rlNull.setVisibility(View.VISIBLE);
                            } else {
                                rlNull.setVisibility(View.GONE);
                            }
                            setAdapter(response.body().result);
                            call.cancel();
                        }

                    } else
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    // Progress closes with the success flag true for any HTTP reply, including
                    // error codes; onFailure passes false.
                    HttpTools.isCloseDialog(type, true, null, H_Fragment_Greet.this, xRefreshView);

                }

                @Override
                public void onFailure(Call<H_GreetListInfo> call, Throwable t) {
                    call.cancel();
                    HttpTools.isCloseDialog(type, false, null, H_Fragment_Greet.this, xRefreshView);

                }
            });
        } else
            startActivity(new Intent(mContext, ActivityStartLogin.class));

    }

    private void setAdapter(List<H_NewsListInfo.item> result) {
        // The previous adapter has closeAdapter called and its listeners removed before it is
        // replaced, so its old rows can no longer call back into this fragment through it.
        if(mAdapter!=null){
            mAdapter.closeAdapter();
            mAdapter.setOnDelListener(null);
            mAdapter.setmOnItemClickListerer(null);
            mAdapter=null;
        }
        if(mRv!=null){
            // The adapter, layout manager and touch listener are detached first, so the list is
            // reset before the fresh ones are attached below.
            mRv.setAdapter(null);
            mRv.setLayoutManager(null);
            mRv.setOnTouchListener(null);
        }

        mAdapter = new H_GreetAdapter(mContext, result);
        mAdapter.setOnDelListener(new H_GreetAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Positions outside the list are ignored. With 5 rows, pos 5 or -1 sends nothing.
                if (pos >= 0 && pos < result.size())
                    sendDeleHttp(pos, result);
            }

            @Override
            public void onTop(int pos) {
                if (pos >= 0 && pos < result.size())
                    sendTopHttp(pos, result);
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any finger lift on the list smoothly closes the swipe menu that
                // H_SwipeMenuLayout keeps in its cache.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    H_SwipeMenuLayout viewCache = H_SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the event unconsumed, so scrolling and row clicks still
                // work.
                return false;
            }
        });
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer(new H_GreetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String userid, String msgid) {
                // A tap opens a chat with the row's user id; the message id is passed in but not
                // used here.
                IntoChatTools.goChat(mContext, userid, "0");
            }
        });
    }

    public void sendDeleHttp(final int pos, final List<H_NewsListInfo.item> list) {
        HashMap<String, String> map = new HashMap<>();
        // The id is read when the request is made. On success, the row at the same pos is removed
        // locally and the list is not fetched again.
        map.put("msg_id", "" + list.get(pos).id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        apiService.getDelMsg(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        list.remove(pos);
                        // Removing from the shared list before notifying keeps the adapter's item
                        // count matching its data.
                        mAdapter.notifyItemRemoved(pos);
                    } else
                        H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    public void sendTopHttp(final int pos, final List<H_NewsListInfo.item> list) {
        H_NewsListInfo.item item = list.get(pos);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("msg_id", "" + list.get(pos).id);
        // Toggles the pin flag: null or anything other than "1" requests "1", and "1" requests
        // "0".
        if (item.is_stick == null || !item.is_stick.equals("1")) {
            map.put("is_stick", "1");
        } else
            map.put("is_stick", "0");

        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        apiService.stickMsg(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // A successful toggle reloads the whole list rather than updating the row
                        // in place, so the pinned state and the order both come from the server.
                        sendHttp(0);
                    } else
                        H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // refresh request from the message list
        if(event.getCode()==1048648)
            sendHttp(0);
    }
}
