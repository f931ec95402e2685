/*
 * Callback that delivers one H_AddChatUserLnfo object on completion.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;

public interface H_ChatRoom_AddRoomListener {
    void Complete(H_AddChatUserLnfo data);
}
