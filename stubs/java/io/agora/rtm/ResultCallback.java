/* Stand-in for Agora RTM (ResultCallback): see RtmClient. */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
