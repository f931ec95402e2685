/*
 * Callback reporting completion through a single boolean isSuccess flag only.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ChatRoom_RoomShareRecord {
    void Complete(boolean isSuccess);
}
