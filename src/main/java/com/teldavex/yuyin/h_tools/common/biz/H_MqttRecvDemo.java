package com.teldavex.yuyin.h_tools.common.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天室 MQTT 客户端。
 * 没有可用的 MQTT 库，这里是进程内的实现：客户端记下订阅的主题，
 * 发出的消息交给订阅了该主题的客户端（包括自己）的 OnChatRoomSocketListener，不连网络。
 */
public class H_MqttRecvDemo {
    /** 进程内的主题 → 订阅的客户端 */
    private static final Map<String, List<H_MqttRecvDemo>> SUBSCRIBERS = new HashMap<>();

    private final Set<String> topics = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;
    /** 发送消息的主题（当前房间），离开房间后为 null */
    private String sendTopic;
    private OnChatRoomSocketListener chatRoomSocketListener;

    /**
     * 连接
     */
    public void set() {
        connected = true;
    }

    /**
     * 订阅房间主题：topic/房间号，之后 sendMqttMsg 发往该主题
     */
    public void addSubscribe(String topic, String right) {
        String fullTopic = topic + "/" + right;
        synchronized (SUBSCRIBERS) {
            List<H_MqttRecvDemo> clients = SUBSCRIBERS.get(fullTopic);
            if (clients == null) {
                clients = new ArrayList<>();
                SUBSCRIBERS.put(fullTopic, clients);
            }
            if (!clients.contains(this)) {
                clients.add(this);
            }
        }
        topics.add(fullTopic);
        sendTopic = fullTopic;
    }

    /**
     * 向当前房间主题发送消息；未连接或不在房间时不发送
     */
    public void sendMqttMsg(String msg) {
        if (!connected || sendTopic == null) {
            return;
        }
        List<H_MqttRecvDemo> clients;
        synchronized (SUBSCRIBERS) {
            List<H_MqttRecvDemo> list = SUBSCRIBERS.get(sendTopic);
            clients = list == null ? new ArrayList<H_MqttRecvDemo>() : new ArrayList<>(list);
        }
        for (H_MqttRecvDemo client : clients) {
            client.messageArrived(msg);
        }
    }

    private void messageArrived(final String msg) {
        mainHandler.post(() -> {
            if (connected && chatRoomSocketListener != null) {
                chatRoomSocketListener.onChatRoomSocket(msg);
            }
        });
    }

    /**
     * 离开房间：不再向房间主题发送消息
     */
    public void setSendMsgNull() {
        sendTopic = null;
    }

    public void setChatRoomSocketListerer(OnChatRoomSocketListener listener) {
        this.chatRoomSocketListener = listener;
    }

    /**
     * 断开连接，取消所有订阅
     */
    public void close() {
        connected = false;
        synchronized (SUBSCRIBERS) {
            for (String topic : topics) {
                List<H_MqttRecvDemo> clients = SUBSCRIBERS.get(topic);
                if (clients != null) {
                    clients.remove(this);
                    if (clients.isEmpty()) {
                        SUBSCRIBERS.remove(topic);
                    }
                }
            }
        }
        topics.clear();
        sendTopic = null;
    }

    public interface OnChatRoomSocketListener {
        void onChatRoomSocket(String msg);
    }
}
