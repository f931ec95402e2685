/*
 * Stand-in for Agora RTM (RtmClient), which no registry serves: a working replacement inside one
 * process. A client logs in with a token and a user id, makes channels, and hears of its
 * connection state; members of a channel receive each other's channel messages (see RtmChannel).
 * Callbacks come on one callback thread, as the SDK calls them off the main thread. No network.
 */
package io.agora.rtm;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-callbacks");
        t.setDaemon(true);
        return t;
    });

    private final RtmClientListener listener;
    /** The logged-in user, null while logged out. */
    volatile String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(listener);
    }

    /** A token and a user id are needed; an empty one is refused. */
    public void login(final String token, final String userId, final ResultCallback<Void> callback) {
        CALLBACKS.execute(() -> {
            if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
                state(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED, RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_FAILURE);
                if (callback != null) {
                    callback.onFailure(new ErrorInfo(RtmStatusCode.LoginError.LOGIN_ERR_INVALID_ARGUMENT, "token or user id is empty"));
                }
                return;
            }
            this.userId = userId;
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED, RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    /** Logging out leaves every channel of this client. */
    public void logout(final ResultCallback<Void> callback) {
        CALLBACKS.execute(() -> {
            RtmChannel.leaveAll(this);
            boolean was = userId != null;
            userId = null;
            if (was) {
                state(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED, RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /** Nothing native is held in this stand-in; a released client is not used again. */
    public void release() {
    }

    private void state(int state, int reason) {
        if (listener != null) {
            listener.onConnectionStateChanged(state, reason);
        }
    }
}
