/* Stand-in for the Tencent IM SDK (old TIM API): an in-process IM service, no network. */
package com.tencent.imsdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM service kept in this process: who is logged in, every user's conversations and the
 * message listeners. init starts it afresh (no one logged in, no conversations), as a new process
 * would; listeners stay registered.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private TIMOfflinePushListener offlinePushListener;
    private TIMOfflinePushToken offlinePushToken;
    private String loginUser = "";
    private long nextSeq = 1;
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        this.context = context;
        this.sdkConfig = config;
        loginUser = "";
        conversations.clear();
        return true;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        synchronized (this) {
            offlinePushToken = token;
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty()) {
            if (cb != null) {
                cb.onError(6017, "invalid identifier");
            }
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public void logout(TIMCallBack cb) {
        synchronized (this) {
            loginUser = "";
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    /** The logged-in user's id, "" when no one is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** The logged-in user's conversation with peer (created empty the first time). */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser, type, peer);
    }

    /** The logged-in user's conversations that hold messages, newest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, TIMConversation> mine = conversations.get(loginUser);
        if (mine != null) {
            for (TIMConversation c : mine.values()) {
                if (!c.messages.isEmpty()) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().getSeq(), a.getLastMsg().getSeq()));
        return list;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    synchronized TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        String key = owner == null ? "" : owner;
        Map<String, TIMConversation> mine = conversations.get(key);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(key, mine);
        }
        String convKey = type + ":" + peer;
        TIMConversation c = mine.get(convKey);
        if (c == null) {
            c = new TIMConversation(key, type, peer);
            mine.put(convKey, c);
        }
        return c;
    }

    /** Stores a sent message in the sender's and the peer's view and counts it unread for the peer. */
    synchronized void deliver(TIMConversation from, TIMMessage msg) {
        String sender = from.getOwner();
        String receiver = from.getPeer();
        msg.markSent(sender, receiver, from.getType(), System.currentTimeMillis() / 1000, nextSeq++);
        from.messages.add(msg);
        if (!receiver.equals(sender)) {
            TIMConversation other = conversation(receiver, from.getType(), sender);
            other.messages.add(msg);
            other.unread++;
        }
    }

    /**
     * Hands msg to the listeners when receiver is the user logged in now; while the app is in the
     * background, also to the offline push listener, as the service's push.
     */
    void notifyNewMessage(String receiver, TIMMessage msg) {
        List<TIMMessageListener> listeners;
        TIMOfflinePushListener push;
        synchronized (this) {
            if (!receiver.equals(loginUser)) {
                return;
            }
            listeners = new ArrayList<>(messageListeners);
            push = offlinePushListener;
        }
        List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(msgs)) {
                break;
            }
        }
        TIMMessageOfflinePushSettings settings = msg.getOfflinePushSettings();
        if (push != null && inBackground() && (settings == null || settings.isEnabled())) {
            push.handleNotification(new TIMOfflinePushNotification(msg));
        }
    }

    /** True when the system reports this process with less than foreground importance. */
    private boolean inBackground() {
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
