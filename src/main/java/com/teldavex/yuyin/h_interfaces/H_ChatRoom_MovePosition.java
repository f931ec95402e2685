/*
 * Callback whose Complete method receives a single H_ResultInfo object.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_ResultInfo;

public interface H_ChatRoom_MovePosition {
    void Complete(H_ResultInfo data);
}
