/* Stand-in for the Tencent IM SDK (old TIM API, message extension): an in-process IM service, no network. */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

/** A user config with the message options: read receipts and the revoke listener. */
public class TIMUserConfigMsgExt extends TIMUserConfig {
    private boolean readReceipt;
    private TIMMessageRevokedListener messageRevokedListener;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        readReceipt = enable;
        return this;
    }

    public TIMUserConfigMsgExt setMessageRevokedListener(TIMMessageRevokedListener listener) {
        messageRevokedListener = listener;
        return this;
    }

}
