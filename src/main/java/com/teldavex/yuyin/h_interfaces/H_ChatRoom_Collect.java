/*
 * Callback whose Complete method receives one String value as data.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ChatRoom_Collect {
    void Complete(String data);
}
