/*
 * Callback that delivers one H_PayListInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_PayListInfo;

public interface H_ChatRoom_PayList {
    void Complete(H_PayListInfo data);
}
