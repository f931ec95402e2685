/*
 * Carries a room_id and user_id pair as two public String fields.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_WebSocketSendInfo implements Serializable {
    public String room_id;
    public String user_id;
}
