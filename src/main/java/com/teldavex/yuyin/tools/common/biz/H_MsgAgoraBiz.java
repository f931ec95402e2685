/*
 * Connects to a chat room's RTM channel as soon as it is built and keeps a main-thread view of the
 * channel: the connection flag and the messages received. Connection and message callbacks arrive
 * on SDK threads and are posted to the main looper, so this class writes the list and the flag
 * there, except that leaveRoom writes the flag on its caller's thread. leaveRoom releases the
 * channel and the client, and reconnection runs leaveRoom and then the same setup again.
 */
package com.teldavex.yuyin.tools.common.biz;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;

/**
 * 聊天室信令（公屏消息），声网 RTM。
 * 以加入房间时下发的 agora_rtm_token、当前用户 id 登录，加入频道（"chatroom" + 房间号）；
 * sendChannelMessage 发出的消息由频道里的其他成员收到（发送者自己不收，由 H_ChatRoomMsgTools 自行加入列表）。
 * 收到的消息解析为 H_MessageBean 加到 messageBeanList 末尾，再发事件 1048613；
 * 连接状态 xingLinStatus 变化时发事件 1048727。
 */
public class H_MsgAgoraBiz {
    /**
     * This class only appends to the list and never trims it, so it holds every message received
     * while the object lives, across reconnections too.
     */
    public List<H_MessageBean> messageBeanList = new ArrayList<>();
    /** 信令是否连接（已登录并加入频道） */
    public boolean xingLinStatus = false;

    private final MyApplication application;
    private final String channelName;
    private final String token;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;

    /**
     * @param channelName 频道名（"chatroom" + 房间号）
     * @param token       RTM token（加入房间接口的 agora_rtm_token）
     */
    public H_MsgAgoraBiz(MyApplication application, String channelName, String token) {
        this.application = application;
        this.channelName = channelName;
        this.token = token;
        // The constructor starts the whole login-and-join sequence, so an instance is already
        // connecting when it is returned.
        joinChannel();
    }

    private void joinChannel() {
        try {
            rtmClient = RtmClient.createInstance(application, "YOUR_AGORA_APP_ID", new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    // Any state other than connected, such as connecting or reconnecting, clears
                    // the flag.
                    if (state != RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED) {
                        setStatus(false);
                    } else {
                        setStatus(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // When the client cannot be created, the field keeps the null it had (from
            // construction or from leaveRoom) and no channel is made, so sendChannelMessage
            // returns early.
            return;
        }
        // The callbacks capture these locals rather than the fields, so a login finishing after
        // leaveRoom or reconnection still acts on the client and channel it started with.
        final RtmClient client = rtmClient;
        rtmChannel = client.createChannel(channelName, new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                onChannelMessage(message.getText());
            }
        });
        final RtmChannel channel = rtmChannel;
        // The RTM user id is the user id stored in the sp_userinfo preferences.
        String userId = H_SharedPreferencesTools.getSP(application, "sp_userinfo", "user_id");
        // The channel is joined only inside login's success callback, because joining needs a
        // logged-in client. A successful join sets the flag to true, and a failure at either step
        // sets it to false.
        client.login(token, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                channel.join(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        setStatus(true);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        setStatus(false);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                setStatus(false);
            }
        });
    }

    private void setStatus(final boolean status) {
        // Posting keeps the flag write and its event on the main thread, in the order the SDK
        // reported them; the event is sent even when the value did not change.
        mainHandler.post(() -> {
            xingLinStatus = status;
            H_EventBusUtil.sendEvent(new H_Event<>(1048727));
        });
    }

    /**
     * 发送频道消息（H_MessageBean 的 JSON）
     */
    public void sendChannelMessage(String msg) {
        // With no channel, before setup or after leaveRoom, the message is dropped; the send
        // passes a null callback, so its result is not observed.
        if (rtmClient == null || rtmChannel == null) {
            return;
        }
        rtmChannel.sendMessage(rtmClient.createMessage(msg), null);
    }

    private void onChannelMessage(final String msg) {
        mainHandler.post(() -> {
            // Messages arriving while the flag is false, for example after leaveRoom cleared it,
            // are dropped.
            if (!xingLinStatus) {
                return;
            }
            try {
                // Malformed JSON is logged and skipped. A JSON null yields a null bean, which is
                // skipped too, so only parsed beans are added and announced.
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
     * 离开频道并退出登录
     */
    public void leaveRoom() {
        // The channel is left and released before the client that made it logs out and is
        // released; nulling both makes a second call do nothing and stops further sends.
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }
        if (rtmClient != null) {
            rtmClient.logout(null);
            rtmClient.release();
            rtmClient = null;
        }
        // The flag is written directly, with no 1048727 event, so listeners are not told of this
        // change.
        xingLinStatus = false;
    }

    /**
     * 重新连接：重新登录并加入频道
     */
    public void reconnection() {
        // A new client and channel are built, while the message list keeps what it already holds.
        leaveRoom();
        joinChannel();
    }
}
