/* Stand-in for Agora RTM (RtmClientListener): see RtmClient. */
package io.agora.rtm;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);
}
