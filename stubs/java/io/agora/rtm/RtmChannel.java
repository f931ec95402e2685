/*
 * Stand-in for Agora RTM (RtmChannel): see RtmClient. Channels of one id joined by logged-in
 * clients of this process form the channel; a message sent there reaches every other member.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    /** Channel id → the joined channel objects. */
    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(final ResultCallback<Void> callback) {
        RtmClient.CALLBACKS.execute(() -> {
            if (client.userId == null) {
                if (callback != null) {
                    callback.onFailure(new ErrorInfo(RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_NOT_LOGGED_IN, "not logged in"));
                }
                return;
            }
            synchronized (JOINED) {
                List<RtmChannel> members = JOINED.get(channelId);
                if (members == null) {
                    members = new ArrayList<>();
                    JOINED.put(channelId, members);
                }
                if (!members.contains(this)) {
                    members.add(this);
                }
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public void leave(final ResultCallback<Void> callback) {
        RtmClient.CALLBACKS.execute(() -> {
            remove();
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    /** Delivers the message to the other members of the channel. */
    public void sendMessage(final RtmMessage message, final ResultCallback<Void> callback) {
        RtmClient.CALLBACKS.execute(() -> {
            List<RtmChannel> others = new ArrayList<>();
            synchronized (JOINED) {
                List<RtmChannel> members = JOINED.get(channelId);
                if (members == null || !members.contains(this)) {
                    if (callback != null) {
                        callback.onFailure(new ErrorInfo(RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL, "not in channel"));
                    }
                    return;
                }
                others.addAll(members);
            }
            others.remove(this);
            RtmChannelMember from = new RtmChannelMember(client.userId, channelId);
            for (RtmChannel member : others) {
                if (member.listener != null) {
                    member.listener.onMessageReceived(message, from);
                }
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Does nothing here, and the channel stays joined; in the SDK, release frees the resources the
     * channel object holds.
     */
    public void release() {
    }

    private void remove() {
        synchronized (JOINED) {
            List<RtmChannel> members = JOINED.get(channelId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    JOINED.remove(channelId);
                }
            }
        }
    }

    static void leaveAll(RtmClient client) {
        synchronized (JOINED) {
            for (List<RtmChannel> members : JOINED.values()) {
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.get(i).client == client) {
                        members.remove(i);
                    }
                }
            }
        }
    }
}
