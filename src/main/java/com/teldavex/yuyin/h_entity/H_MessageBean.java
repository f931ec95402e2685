/*
 * Models one incoming chat-room message. Besides the text, it holds the chartype code, sender and
 * giver profiles, gift and receive details, extra gift display data, a face entry, driver data and
 * guard data. Each part is a static nested class or a type from H_AddChatUserLnfo, and any part
 * may be null when the message lacks it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * 聊天室接收消息
 */
public class H_MessageBean implements Serializable {
    public String msg;
    public String version;
    /**
     * false unless set.
     */
    public boolean isWelcome;

    public String chartype; //sendMsg:入场公屏 fashion:进场特效 spread:用户分销消息 goldfish:关注/取消关注房间
    public chatroomFaceInfo chatroomFace;

    public Userinfo userinfo;
    /**
     * The type here is H_AddChatUserLnfo.ReceiveInfo, not the nested ReceiveInfo declared below;
     * both declare their own fields.
     */
    public H_AddChatUserLnfo.ReceiveInfo receive_info;

    public H_AddChatUserLnfo.GiftInfo gift_info;

    public giveUserinfo give_userinfo;

    public extroInfo extro;

    public driver_Info driver_info;

    public GuardInfo guard_info;

    /**
     * All counts and flags in this class are strings, so num must be parsed and isShowPublicScreen
     * compared as text.
     */
    public static class extroInfo implements Serializable {
        public String image_file;
        public String gift_type;
        public String gift_icon;
        public String num;
        public String give_name;
        public String gift_name;
        /*** show_type=anchorGift */
        public String gift_url;
        /*** 是否显示公屏 isShowPublicScreen=0 不显示*/
        public String isShowPublicScreen;
    }

    /**
     * Profile fields for a user, including the icon and badge URLs used when displaying the user.
     */
    public static class Userinfo implements Serializable {
        public String level_url;
        public String avatar_url;
        public String nickname;
        public String user_id;
        public String exp_icon;
        public String crown_name;
        public String official_icon;
        public String nobility_img;  //坐骑
        public String svip_icon;
        public String city;
        public String welcome_color;
        public String new_user_icon;

    }

    public static class ReceiveInfo implements Serializable {
        public String svga_url;
        public String user_id;
        public String head_pic;
        public String nickname;
        public String icon;
        public String red_image;
        public String red_name;
        public String red_id;
        public String room_id;
        public String red_type_id;
        public String svip_icon;

    }

    /**
     * Declared separately from Userinfo; it shares most fields but adds category and theme and has
     * no welcome_color.
     */
    public static class giveUserinfo implements Serializable {
        public String avatar_url;
        public String level_url;
        public String user_id;
        public String nickname;
        public String category;
        public String nobility_img;
        public String city;
        public String theme;
        public String crown_name;
        public String exp_icon;
        public String official_icon;
        public String svip_icon;
        public String new_user_icon;
    }

    /**
     * isSelect is false until set.
     */
    public static class chatroomFaceInfo implements Serializable {
        public boolean isSelect;
        public String id;
        public String icon;
        public String name;
        public String time;  //0代表永久有效
        public String randomNum;  //随机id数字
    }

    public static class driver_Info implements Serializable {
        public String image;
        public String alias_name;
        public String driver_name;
    }

    /**
     * Holds name and image URL data for the guard display.
     */
    public static class GuardInfo implements Serializable {
        public String image_url;
        public String name;
        public String type;  //守护类型1 坐骑2-为尊3-守护
    }
}
