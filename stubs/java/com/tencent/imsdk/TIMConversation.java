/* Stand-in for the Tencent IM SDK (old TIM API): an in-process IM service, no network. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** One user's view (owner) of the conversation with peer. */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores msg in this conversation and in the peer's view of it, counts it unread for the peer,
     * reports success, then hands it to the message listeners if the peer is logged in now.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (owner == null || owner.isEmpty()) {
            if (cb != null) {
                cb.onError(6014, "not logged in");
            }
            return;
        }
        if (msg == null || peer == null || peer.isEmpty()) {
            if (cb != null) {
                cb.onError(6017, "invalid parameters");
            }
            return;
        }
        TIMManager.getInstance().deliver(this, msg);
        if (cb != null) {
            cb.onSuccess(msg);
        }
        TIMManager.getInstance().notifyNewMessage(peer, msg);
    }

    /**
     * Up to count messages, newest first, older than last (from the newest when last is null).
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            int start = messages.size() - 1;
            if (last != null) {
                // a message not in this conversation has no older ones here
                start = messages.lastIndexOf(last) - 1;
            }
            for (int i = start; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        if (cb != null) {
            cb.onSuccess(result);
        }
    }

    /** Marks every message of this view read. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        synchronized (TIMManager.getInstance()) {
            unread = 0;
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            return unread;
        }
    }

    /** The newest message, or null. */
    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    String getOwner() {
        return owner;
    }
}
