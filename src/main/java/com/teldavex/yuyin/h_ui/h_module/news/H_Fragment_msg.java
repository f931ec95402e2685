package com.teldavex.yuyin.h_ui.h_module.news;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_NewsListInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_msg.h_model.TextMessage;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_FullDelDemoAdapter;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;
import com.teldavex.yuyin.h_ui.h_myview.H_SwipeMenuLayout;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息列表（会话列表）：服务器的消息列表 message/getMsgList（官方通知、订单通知等和聊天会话），
 * 再补上当前用户在 IM 中有、服务器列表中还没有的单聊会话。未读数取 IM 会话的未读数，
 * 合计后以 1048647 通知首页的小红点。点击会话进入 H_Activity_Chat。
 * 用在首页消息 tab（H_Fragment_news）和聊天室的私信面板（H_MsgChatModle）
 */
public class H_Fragment_msg extends BaseFragment {
    @BindView(R.id.mRv)
    H_MymRv mRv;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;
    private H_FullDelDemoAdapter mAdapter;
    /**
     * 只在 IM 中有的会话的对方 perfect_number，这些行删除时只从列表中移除
     */
    private final Set<String> imOnlyPeers = new HashSet<>();
    private boolean isLoaded = false;

    /**
     * 收到新的 IM 消息时刷新列表；返回 false，其他监听者（如聊天界面）照常收到
     */
    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            if (isAdded() && xRefreshView != null) {
                sendHttp(0);
            }
            return false;
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_msg;
    }

    @Override
    protected void initData() {
        TIMManager.getInstance().addMessageListener(messageListener);
        setXRefreshView();
        sendHttp(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天界面回来时刷新未读数
        if (isLoaded) {
            sendHttp(0);
        }
    }

    private void setXRefreshView() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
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
        xRefreshView.setMoveForHorizontal(true);
    }

    public void sendHttp(final int type) {
        String uid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        if (uid == null || uid.equals("")) {
            HttpTools.isCloseDialog(type, false, null, this, xRefreshView);
            return;
        }
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("page", "1");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getMsgList(body).enqueue(new Callback<H_NewsListInfo>() {
            @Override
            public void onResponse(Call<H_NewsListInfo> call, Response<H_NewsListInfo> response) {
                H_NewsListInfo.resultData data = null;
                if (response.isSuccessful() && response.body() != null) {
                    if ("1".equals(response.body().status)) {
                        data = response.body().result;
                    } else if (response.body().msg != null) {
                        H_ToastUtil.show(response.body().msg);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                if (isAdded() && xRefreshView != null) {
                    showList(data);
                    HttpTools.isCloseDialog(type, true, null, H_Fragment_msg.this, xRefreshView);
                }
            }

            @Override
            public void onFailure(Call<H_NewsListInfo> call, Throwable t) {
                call.cancel();
                if (isAdded() && xRefreshView != null) {
                    showList(null);
                    HttpTools.isCloseDialog(type, false, null, H_Fragment_msg.this, xRefreshView);
                }
            }
        });
    }

    /**
     * data 为 null（请求失败）时只显示 IM 中的会话
     */
    private void showList(H_NewsListInfo.resultData data) {
        if (data == null) {
            data = new H_NewsListInfo.resultData();
        }
        if (data.list == null) {
            data.list = new ArrayList<>();
        }
        addImConversations(data);
        isLoaded = true;
        rlNull.setVisibility(data.list.size() == 0 ? View.VISIBLE : View.GONE);
        setAdapter(data);
        sendUnreadCount(data);
    }

    private void addImConversations(H_NewsListInfo.resultData data) {
        imOnlyPeers.clear();
        Set<String> known = new HashSet<>();
        for (H_NewsListInfo.item item : data.list) {
            if (item.perfect_number != null) {
                known.add(item.perfect_number);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            String peer = conversation.getPeer();
            if (conversation.getType() != TIMConversationType.C2C || peer == null || peer.equals("") || known.contains(peer)) {
                continue;
            }
            H_NewsListInfo.item item = new H_NewsListInfo.item();
            item.id = peer;
            item.perfect_number = peer;
            item.nickname = peer;
            item.seller_id = "";
            item.head_pic = "";
            item.content = "";
            item.created = "";
            TIMMessage last = new TIMConversationExt(conversation).getLastMsg();
            if (last != null) {
                item.content = new TextMessage(last).getSummary();
                item.created = format.format(new Date(last.timestamp() * 1000));
            }
            data.list.add(item);
            known.add(peer);
            imOnlyPeers.add(peer);
        }
    }

    /**
     * 合计官方/订单/交易通知数和各会话的 IM 未读数，交给首页消息 tab 的小红点
     */
    private void sendUnreadCount(H_NewsListInfo.resultData data) {
        long count = toNum(data.sys_count) + toNum(data.order_count) + toNum(data.record_count);
        for (H_NewsListInfo.item item : data.list) {
            if (item.perfect_number != null && !item.perfect_number.equals("")) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, item.perfect_number);
                count += new TIMConversationExt(conversation).getUnreadMessageNum();
            }
        }
        H_EventBusUtil.sendEvent(new H_Event<>(1048647, String.valueOf(count)));
    }

    private long toNum(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void setAdapter(final H_NewsListInfo.resultData data) {
        if (mAdapter != null) {
            mAdapter.closeAdapter();
            mAdapter.setOnDelListener(null);
            mAdapter.setmOnItemClickListerer(null);
            mAdapter = null;
        }
        mRv.setAdapter(null);
        mRv.setLayoutManager(null);
        mRv.setOnTouchListener(null);

        final List<H_NewsListInfo.item> list = data.list;
        mAdapter = new H_FullDelDemoAdapter(mContext, data);
        mAdapter.setOnDelListener(new H_FullDelDemoAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                if (pos >= 0 && pos < list.size())
                    sendDeleHttp(pos, list);
            }

            @Override
            public void onTop(int pos) {
                if (pos >= 0 && pos < list.size())
                    sendTopHttp(pos, list);
            }
        });
        // 必须在 setAdapter 之前设置，否则正常会话行没有点击事件
        mAdapter.setmOnItemClickListerer(new H_FullDelDemoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String perfect_number, String seller_id) {
                IntoChatTools.goChat(mContext, perfect_number, "0");
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    H_SwipeMenuLayout viewCache = H_SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
    }

    public void sendDeleHttp(final int pos, final List<H_NewsListInfo.item> list) {
        if (imOnlyPeers.contains(list.get(pos).perfect_number)) {
            list.remove(pos);
            mAdapter.notifyItemRemoved(pos);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("msg_id", "" + list.get(pos).id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getDelMsg(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().status.equals("1")) {
                        list.remove(pos);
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

    /**
     * 置顶/取消置顶，成功后重新加载列表
     */
    public void sendTopHttp(final int pos, final List<H_NewsListInfo.item> list) {
        H_NewsListInfo.item item = list.get(pos);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("msg_id", "" + item.id);
        if (item.is_stick == null || !item.is_stick.equals("1")) {
            map.put("is_stick", "1");
        } else
            map.put("is_stick", "0");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.stickMsg(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().status.equals("1")) {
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
        // 1048648：推送或发出私信后刷新消息列表
        if (event.getCode() == 1048648 && xRefreshView != null)
            sendHttp(0);
    }

    @Override
    public void onDestroy() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
