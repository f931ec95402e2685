/* Stand-in for the Tencent IM SDK (old TIM API): an in-process IM service, no network. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * One message. Once sent it is shared by both sides' views of the conversation; which side a
 * reader is on follows from the user logged in at the time of the call.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private String receiver;
    private TIMConversationType convType = TIMConversationType.C2C;
    private long timestamp;
    private long seq;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMMessageOfflinePushSettings offlinePushSettings;

    public TIMMessage() {
    }

    /** Adds an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** The sender's id; a message not sent yet is the logged-in user's own. */
    public String getSender() {
        return sender != null ? sender : TIMManager.getInstance().getLoginUser();
    }

    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Send time in seconds. */
    public long timestamp() {
        return timestamp;
    }

    long getSeq() {
        return seq;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** The conversation this message is in, as seen by the logged-in user; null before sending. */
    public TIMConversation getConversation() {
        if (sender == null) {
            return null;
        }
        TIMManager manager = TIMManager.getInstance();
        if (receiver.equals(manager.getLoginUser()) && !receiver.equals(sender)) {
            return manager.conversation(receiver, convType, sender);
        }
        return manager.conversation(sender, convType, receiver);
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    void markSent(String sender, String receiver, TIMConversationType type, long timestamp, long seq) {
        this.sender = sender;
        this.receiver = receiver;
        this.convType = type;
        this.timestamp = timestamp;
        this.seq = seq;
        this.status = TIMMessageStatus.SendSucc;
    }
}
