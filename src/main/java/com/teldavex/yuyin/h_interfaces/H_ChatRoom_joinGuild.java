/*
 * Callback passing one String value as data to its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ChatRoom_joinGuild {
    void Complete(String data);
}
