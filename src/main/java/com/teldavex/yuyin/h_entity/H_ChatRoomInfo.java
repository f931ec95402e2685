/*
 * Holds a room's id, name, display number and head picture as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//聊天厅包额
public class H_ChatRoomInfo implements Serializable{
    public String room_id;
    public String room_name;
    public String roomNum;
    public String head_pic;
}
