/* Stand-in for Agora RTM (RtmChannelListener): see RtmClient. */
package io.agora.rtm;

public interface RtmChannelListener {
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);
}
