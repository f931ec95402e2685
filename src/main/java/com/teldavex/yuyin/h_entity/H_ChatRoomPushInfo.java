/*
 * Holds one recommended room entry: ids, name, remark, icons, category image and name, and an
 * hx_id string.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//聊天厅推荐数据
public class H_ChatRoomPushInfo implements Serializable{
    public String room_id;
    public String room_name;
    public String remark;
    public String room_icon;
    public String room_img;
    public String cat_img;
    public String cat_name;
    public String hx_id;
}
