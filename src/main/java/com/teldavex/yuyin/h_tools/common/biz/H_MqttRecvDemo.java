/*
 * Keeps one asynchronous MQTT connection and a set of topics that outlives each connect. Callers
 * can add topics at any time: each is recorded in the set and subscribed at once if the client is
 * connected. connectComplete subscribes the whole set after every connect or automatic reconnect,
 * so topics added before set() still take effect. Incoming messages are classified by topic on the
 * client's thread and handled on the main thread. The set is touched from both the caller's thread
 * and the client's callback thread, so every access locks on it; close() does not clear it, so a
 * later set() resubscribes it.
 */
package com.teldavex.yuyin.h_tools.common.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_WebSocketDanmaku;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 聊天室 MQTT 客户端（阿里云微消息队列 MQTT 版，Paho 客户端）。
 * 连接 index/appVersion 下发、H_SystemTools 保存的 host/port；clientId 为 GroupId@@@deviceToken
 * （与 chat/addChatUser 上报的 clientid 相同），用户名 "Signature|AccessKeyId|instanceId"，
 * 密码为以 AccessKeySecret 对 clientId 做 HmacSHA1 的 Base64。
 * addSubscribe 订阅 topic/房间号，sendMqttMsg 发往当前房间主题；收到的消息在主线程交给
 * OnChatRoomSocketListener，房间信息（JSON）同时以事件 1048677 发给房间页。
 * addFastSubscribe 订阅极速订单主题（fast_topic + fast_id）：其消息（H_WebSocketWaiting）以事件
 * 1048696、1048709 发给等待页，1048697、1048710 发给挑选大神页。
 * 连接后也订阅 H_SystemTools 保存的弹幕主题（barrageTopic）：其 "Barrage_Msg"（H_WebSocketDanmaku）
 * 的列表加入 application 的弹幕列表，并以事件 1048704 通知各页的弹幕。
 */
public class H_MqttRecvDemo {
    /**
     * Message handling is posted here so listeners and events run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 已订阅（或待连接后订阅）的主题 */
    private final Set<String> topics = new LinkedHashSet<>();
    /** 已订阅的极速订单主题 */
    private final Set<String> fastTopics = new LinkedHashSet<>();
    /**
     * Null until set() builds it and again after close(); the subscribe, send and close paths
     * check for null first.
     */
    private MqttAsyncClient client;
    /** 连接请求：断开时若仍在连接，先等它结束（成功、失败或超时），否则它稍后连上会顶掉同一 clientId 的新连接 */
    private IMqttToken connecting;
    /** 发送消息的主题（当前房间），离开房间后为 null */
    private String sendTopic;
    /** 最近订阅的房间主题 */
    private String roomTopic;
    /** 弹幕主题 */
    private String barrageTopic;
    private OnChatRoomSocketListener chatRoomSocketListener;

    /**
     * 连接
     */
    public void set() {
        Context context = MyApplication.getContext();
        String clientId = H_SharedPreferencesTools.getSignSP(context, "GroupId") + "@@@" + H_SharedPreferencesTools.getSignSP(context, "deviceToken");
        // The barrage topic joins the set before connecting, so the first connectComplete
        // subscribes it.
        barrageTopic = H_SharedPreferencesTools.getSignSP(context, "barrageTopic");
        synchronized (topics) {
            topics.add(barrageTopic);
        }
        try {
            client = new MqttAsyncClient("tcp://" + H_SharedPreferencesTools.getSignSP(context, "host") + ":" + H_SharedPreferencesTools.getSignSP(context, "port"), clientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Iterates a snapshot, so topics added or removed meanwhile cannot disturb the
                    // loop.
                    for (String topic : topics()) {
                        subscribe(topic);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // The payload is decoded as UTF-8, the same encoding sendMqttMsg uses.
                    H_MqttRecvDemo.this.messageArrived(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // A clean session means the broker keeps no subscriptions between connects, which is
            // why connectComplete resubscribes every topic each time.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setUserName("Signature|" + H_SharedPreferencesTools.getSignSP(context, "AccessKeyId") + "|" + H_SharedPreferencesTools.getSignSP(context, "instanceId"));
            // The password is the signature of the clientId built by sign.
            options.setPassword(sign(clientId, H_SharedPreferencesTools.getSignSP(context, "AccessKeySecret")).toCharArray());
            // The token is kept so close() can wait for this connect to finish.
            connecting = client.connect(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String sign(String clientId, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the Base64 text on one line, with no newline in the password.
        return Base64.encodeToString(mac.doFinal(clientId.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private List<String> topics() {
        synchronized (topics) {
            // Returns a copy taken under the lock, so callers can iterate without holding it.
            return new ArrayList<>(topics);
        }
    }

    private void subscribe(String topic) {
        try {
            // When not connected the call is skipped; the topic is still in the set and is
            // subscribed by connectComplete. QoS 0 is used.
            if (client != null && client.isConnected()) {
                client.subscribe(topic, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅房间主题：topic/房间号，之后 sendMqttMsg 发往该主题
     */
    public void addSubscribe(String topic, String roomId) {
        String fullTopic = topic + "/" + roomId;
        String oldTopic = roomTopic;
        roomTopic = fullTopic;
        // Only a different previous room topic is dropped: addSubscribe("room", "12") then
        // addSubscribe("room", "15") removes and unsubscribes room/12 and subscribes room/15,
        // while repeating room/12 keeps it.
        boolean dropOld = oldTopic != null && !oldTopic.equals(fullTopic);
        synchronized (topics) {
            if (dropOld) {
                topics.remove(oldTopic);
            }
            topics.add(fullTopic);
        }
        if (dropOld) {
            unsubscribe(oldTopic);
        }
        // The send target changes even before a connection exists, so sends go to this room once
        // connected.
        sendTopic = fullTopic;
        subscribe(fullTopic);
    }

    private void unsubscribe(String topic) {
        try {
            if (client != null && client.isConnected()) {
                client.unsubscribe(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅极速订单主题，不改变发送消息的主题
     */
    public void addFastSubscribe(String fullTopic) {
        synchronized (topics) {
            topics.add(fullTopic);
            // Fast topics are also in the main set, so they are resubscribed after reconnects;
            // nothing here removes them.
            fastTopics.add(fullTopic);
        }
        subscribe(fullTopic);
    }

    /**
     * 向当前房间主题发送消息；未连接或不在房间时不发送
     */
    public void sendMqttMsg(String msg) {
        try {
            if (client != null && client.isConnected() && sendTopic != null) {
                // Published with QoS 0 and not retained.
                client.publish(sendTopic, msg.getBytes(StandardCharsets.UTF_8), 0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void messageArrived(final String topic, final String msg) {
        final boolean fast;
        synchronized (topics) {
            // Read under the lock because addFastSubscribe may change fastTopics on another
            // thread.
            fast = fastTopics.contains(topic);
        }
        final boolean barrage = topic.equals(barrageTopic);
        mainHandler.post(() -> {
            // A fast topic wins over the barrage check, and either one returns before the room
            // listener runs, so only other topics reach it.
            if (fast) {
                H_WebSocketWaiting waiting = new Gson().fromJson(msg, H_WebSocketWaiting.class);
                // The same parsed object is sent under four event codes.
                for (int code : new int[]{1048696, 1048697, 1048709, 1048710}) {
                    H_EventBusUtil.sendEvent(new H_Event<>(code, waiting));
                }
                return;
            }
            if (barrage) {
                H_WebSocketDanmaku danmaku = new Gson().fromJson(msg, H_WebSocketDanmaku.class);
                // Other barrage push types are parsed and then ignored.
                if ("Barrage_Msg".equals(danmaku.push_type)) {
                    ((MyApplication) MyApplication.getContext()).addDanmakuLis(danmaku.result);
                    H_EventBusUtil.sendEvent(new H_Event<>(1048704));
                }
                return;
            }
            if (chatRoomSocketListener != null) {
                chatRoomSocketListener.onChatRoomSocket(msg);
            }
            // 在线心跳（"chatroom_in"、"online"）也发在房间主题上，只把房间信息交给房间页
            if (msg.startsWith("{")) {
                H_EventBusUtil.sendEvent(new H_Event<>(1048677, msg));
            }
        });
    }

    /**
     * 离开房间：不再向房间主题发送消息
     */
    public void setSendMsgNull() {
        // The room topic stays subscribed; only sending stops.
        sendTopic = null;
    }

    public void setChatRoomSocketListerer(OnChatRoomSocketListener listener) {
        this.chatRoomSocketListener = listener;
    }

    /**
     * 断开连接
     */
    public void close() {
        if (client != null) {
            try {
                // Blocks the calling thread until the connect succeeds, fails or times out.
                connecting.waitForCompletion();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (client.isConnected()) {
                    // Quiesce time 0 and a 1000 ms disconnect timeout; close(true) then releases
                    // the client forcibly.
                    client.disconnectForcibly(0, 1000);
                }
                client.close(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dropping the reference makes later subscribe and send calls do nothing until set()
            // runs again.
            client = null;
        }
        sendTopic = null;
    }

    public interface OnChatRoomSocketListener {
        void onChatRoomSocket(String msg);
    }
}
