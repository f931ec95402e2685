/* Stand-in for Agora RTM (RtmStatusCode, the codes used here, with the SDK's values): see RtmClient. */
package io.agora.rtm;

public class RtmStatusCode {
    public interface ConnectionState {
        int CONNECTION_STATE_DISCONNECTED = 1;
        int CONNECTION_STATE_CONNECTED = 3;
    }

    public interface ConnectionChangeReason {
        int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
        int CONNECTION_CHANGE_REASON_LOGIN_FAILURE = 3;
        int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    }

    public interface LoginError {
        int LOGIN_ERR_INVALID_ARGUMENT = 3;
    }

    public interface JoinChannelError {
        int JOIN_CHANNEL_ERR_NOT_LOGGED_IN = 102;
    }

    public interface ChannelMessageError {
        int CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL = 5;
    }
}
