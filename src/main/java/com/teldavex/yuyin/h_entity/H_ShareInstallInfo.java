/*
 * Holds nine public string fields that link a room, a user and an invite record to a channel, a
 * share type, a guild and a followed user, with no behavior.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_ShareInstallInfo implements Serializable {

    public String room_id;
    public String user_id;
    public String record_id; // 邀请记录ID
    public String channel; //应用市场渠道，如华为应用市场的"HuaWei"
    public String type; //分享方式，如微信好友分享为"weixin"
    public String guild_id; //邀请公会id
    public String follow_user; //关注用户id
    public String nickname;
    public String room_name;


}
