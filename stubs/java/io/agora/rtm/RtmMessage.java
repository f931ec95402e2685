/* Stand-in for Agora RTM (RtmMessage, a text message): see RtmClient. */
package io.agora.rtm;

public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
