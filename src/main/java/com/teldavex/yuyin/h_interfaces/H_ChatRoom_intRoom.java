/*
 * Callback that delivers one nested H_AddChatUserLnfo.Result object on completion.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;

public interface H_ChatRoom_intRoom {
    void Complete(H_AddChatUserLnfo.Result data);
}
