/*
 * Callback that delivers one H_ResultInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_ResultInfo;

public interface H_ChatRoom_LockPosition {
    void Complete(H_ResultInfo data);
}
