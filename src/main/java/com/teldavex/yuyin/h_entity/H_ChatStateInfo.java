/*
 * Holds a chat state response: a user's profile and category, follow and goods values, minute and
 * begin_time values, a send flag with its text, and an optional room summary. send_status and
 * msgStatus are strings, so checks compare against text such as "1". chat_room stays null when no
 * room block is set.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//转接聊天状态
public class H_ChatStateInfo implements Serializable {

    public String status;
    public String text;
    public infoData result;

    public static class infoData implements Serializable{
        public String msgStatus;
        public String head_pic;
        public String cat_id;
        public String user_id;
        public String nickname;
        public String minute;
        public String if_follow;
        public String goods_num;
        public String myname; //我的昵称
        public String crown_name;
        public String user_type;
        public String isRoom;
        public String msgStatusText;
        public String send_text; //发送内容
        public String send_status; //发送状态（0:无 1:发送）
        public String begin_time;
        public blackRoomInfo chat_room;
    }

    public static class blackRoomInfo implements Serializable{
        public String room_id;
        public String roomNum;
        public String room_name;
        public String head_pic;
    }
}
