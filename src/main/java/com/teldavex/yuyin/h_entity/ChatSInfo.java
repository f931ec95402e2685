/*
 * Holds a response whose result is a list of user entries, each with profile, relationship and
 * online-state fields, plus an optional nested list of HaoYou entries. Result is a non-static
 * inner class, so each entry keeps a hidden reference to its ChatSInfo, and serializing one entry
 * also writes the enclosing object. HaoYou is static and stands alone.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//会话调整界面数据
public class ChatSInfo implements Serializable {
    public String status;
    public String text;
    public List<Result> result;

    public class Result implements Serializable{
        public String user_id;
        public String room_id;
        public String user_type;
        public String nickname;
        public String head_pic;
        public String friendship; //关系：1-好友，2-陪玩，3-关注
        public String descr; //简介
        public String is_show; //是否显示
        public String perfect_number; //靓号
        public String is_standard; // 0-不达标，1-达标
        public String sex;
        public String online_status; //在线状态
        public String follow_id;
        public String seller_id;
        public String province;
        public String city;
        public List<HaoYou> list; //好友列表，仅friendship = 1时存在
        public String Isfollow; //是否关注 0-否，1-是，仅friendship = 3时存在

    }
    public static class HaoYou implements Serializable{
        public String user_id;
        public String room_id;
        public String head_pic;
        public String nickname;
        public String friendship; //关系：1-好友，2-陪玩，3-关注
        public String perfect_number; //靓号
    }
}
