package com.teldavex.yuyin.tools.common.biz;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天室信令（公屏消息）。
 * 进程内的频道：加入同一频道的客户端互相收到 sendChannelMessage 发出的消息（发送者自己不收，
 * 由 H_ChatRoomMsgTools 自行加入列表），不连网络。
 * 收到的消息解析为 H_MessageBean 加到 messageBeanList 末尾，再发事件 1048613；
 * 连接状态 xingLinStatus 变化时发事件 1048727。
 */
public class H_MsgAgoraBiz {
    /** 进程内的频道名 → 已加入的客户端 */
    private static final Map<String, List<H_MsgAgoraBiz>> CHANNELS = new HashMap<>();

    public List<H_MessageBean> messageBeanList = new ArrayList<>();
    /** 信令是否连接 */
    public boolean xingLinStatus = false;

    private final String channelName;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param channelName 频道名（"chatroom" + 房间号）
     * @param token       信令 token（进程内频道不校验）
     */
    public H_MsgAgoraBiz(MyApplication application, String channelName, String token) {
        this.channelName = channelName;
        joinChannel();
    }

    private void joinChannel() {
        synchronized (CHANNELS) {
            List<H_MsgAgoraBiz> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            if (!members.contains(this)) {
                members.add(this);
            }
        }
        xingLinStatus = true;
        H_EventBusUtil.sendEvent(new H_Event<>(1048727));
    }

    /**
     * 发送频道消息（H_MessageBean 的 JSON）
     */
    public void sendChannelMessage(String msg) {
        if (!xingLinStatus) {
            return;
        }
        List<H_MsgAgoraBiz> members;
        synchronized (CHANNELS) {
            List<H_MsgAgoraBiz> list = CHANNELS.get(channelName);
            members = list == null ? new ArrayList<H_MsgAgoraBiz>() : new ArrayList<>(list);
        }
        for (H_MsgAgoraBiz member : members) {
            if (member != this) {
                member.onChannelMessage(msg);
            }
        }
    }

    private void onChannelMessage(final String msg) {
        mainHandler.post(() -> {
            if (!xingLinStatus) {
                return;
            }
            try {
                H_MessageBean messageBean = gson.fromJson(msg, H_MessageBean.class);
                if (messageBean != null) {
                    messageBeanList.add(messageBean);
                    H_EventBusUtil.sendEvent(new H_Event<>(1048613));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 离开频道
     */
    public void leaveRoom() {
        synchronized (CHANNELS) {
            List<H_MsgAgoraBiz> members = CHANNELS.get(channelName);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    CHANNELS.remove(channelName);
                }
            }
        }
        xingLinStatus = false;
    }

    /**
     * 重新连接：重新加入频道
     */
    public void reconnection() {
        joinChannel();
    }
}
