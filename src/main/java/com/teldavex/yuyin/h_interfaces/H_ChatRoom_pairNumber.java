/*
 * Callback whose Complete method receives a single H_PublicInfo object.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_PublicInfo;

public interface H_ChatRoom_pairNumber {
    void Complete(H_PublicInfo data);
}
