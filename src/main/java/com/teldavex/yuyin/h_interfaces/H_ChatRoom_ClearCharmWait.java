/*
 * Callback that delivers one H_PublicInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_PublicInfo;

public interface H_ChatRoom_ClearCharmWait {
    void Complete(H_PublicInfo data);
}
