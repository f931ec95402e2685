/*
 * Delivers incoming IM messages to the app as one shared observable: init registers it with
 * TIMManager, and each batch is replayed on the main thread.
 */
package com.teldavex.yuyin.h_msg.h_presentation.event;

import android.os.Handler;
import android.os.Looper;

import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;

/**
 * IM 新消息的分发（单例）：向 TIMManager 注册为消息监听，收到新消息时在主线程
 * 通知观察者（每条消息一次，参数为 TIMMessage，如 PushUtil），并发事件 1048648 让消息列表刷新。
 * 返回 false，不影响其他监听者
 */
public class MessageEvent extends Observable implements TIMMessageListener {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile MessageEvent instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageEvent() {
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 注册消息监听，返回交给 TIMManager 的用户配置
     */
    public TIMUserConfig init(TIMUserConfigMsgExt config) {
        // The config is returned unchanged, so registering and passing the config on can happen in
        // one call.
        TIMManager.getInstance().addMessageListener(this);
        return config;
    }

    @Override
    public boolean onNewMessages(final List<TIMMessage> list) {
        // Posting moves the observer calls and the event onto the main looper, whatever thread the
        // SDK calls from.
        mainHandler.post(() -> {
            for (TIMMessage item : list) {
                // java.util.Observable notifies only while its changed flag is set and clears the
                // flag on each notify, so the flag must be set again before every message.
                setChanged();
                notifyObservers(item);
            }
            H_EventBusUtil.sendEvent(new H_Event<>(1048648));
        });
        return false;
    }
}
