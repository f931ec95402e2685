/* Stand-in for the Tencent IM SDK (old TIM API, message extension): an in-process IM service, no network. */
package com.tencent.imsdk.ext.message;

/** Names a message (used in revoke notices). */
public class TIMMessageLocator {
}
