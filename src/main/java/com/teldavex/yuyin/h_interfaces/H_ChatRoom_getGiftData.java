/*
 * Callback that delivers one H_GetSendGiftData object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_GetSendGiftData;

public interface H_ChatRoom_getGiftData {
    void Complete(H_GetSendGiftData data);
}
