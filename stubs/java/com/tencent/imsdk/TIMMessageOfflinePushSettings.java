/* Stand-in for the Tencent IM SDK (old TIM API): an in-process IM service, no network. */
package com.tencent.imsdk;

/** Offline-push text of one message; kept on the message, shown by the push it gets in the background. */
public class TIMMessageOfflinePushSettings {
    private boolean enabled = true;
    private String descr;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    boolean isEnabled() {
        return enabled;
    }

    String getDescr() {
        return descr;
    }
}
