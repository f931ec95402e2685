/*
 * Holds a friend list response: description, display and standard flags, plus a list of friends
 * with id, name, head picture, room id and number. Result and item are non-static, so they need an
 * enclosing instance.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//好友列表
public class H_FriendListInfo implements Serializable{
    public String status;
    public String text;
    public Result result;

    public class Result implements Serializable{
        public String descr;
        public String is_show;
        public String is_standard;
        public List<item> list;
    }

    public class item implements Serializable{
        public String user_id;
        public String nickname;
        public String head_pic;
        public String room_id;
        public String perfect_number;
    }
}
