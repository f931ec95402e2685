/*
 * Callback that delivers one H_SendGiftBean object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_SendGiftBean;

public interface H_ChatRoom_sendGift {
    void Complete(H_SendGiftBean data);
}
