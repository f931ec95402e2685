/*
 * Holds the response for a user joining a room. The top level carries the room id and password.
 * The result carries the room's user and mic data, plus the activities, gifts, tokens and
 * permission data for entry. Most nested types are borrowed from
 * H_CalculateIndentPriceInfoChatRoomInfo and H_ChatRoomUsersBean. Many result fields share names
 * and types with H_CalculateIndentPriceInfoChatRoomInfo fields, so they can be assigned across
 * directly, while gift_info, receive_info and msg have no counterpart there.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//用户加入房间信息
public class H_AddChatUserLnfo implements Serializable {
    public String status;
    public String text;
    public String room_id;
    public String password;

    public Result result;

    public static class Result implements Serializable{
        /**
         * list is the same childResult type used in H_ChatRoomUsersBean, carrying the user list,
         * room info, rank list, stage info and the admin, gag, wait and delete id lists.
         */
        public H_ChatRoomUsersBean.childResult list;
        public List<H_CalculateIndentPriceInfoChatRoomInfo.ModleData> activity_list;
        public List<H_CalculateIndentPriceInfoChatRoomInfo.ModleData> new_activity_list;
        public List<String> words_list; //文字列表
        public H_CalculateIndentPriceInfoChatRoomInfo.ShareInfo share_info;
        public GiftInfo gift_info;
        public ReceiveInfo receive_info;
        public String is_collect; //是否收藏 1是 0否
        public String is_join; //1 参与 0 不参与
        public H_CalculateIndentPriceInfoChatRoomInfo.GuildInfo guild_info;
        public H_CalculateIndentPriceInfoChatRoomInfo.RedActivity red_activity;
        public H_CalculateIndentPriceInfoChatRoomInfo.FirstRechargeInfo first_recharge;
        public H_CalculateIndentPriceInfoChatRoomInfo.GuardInfo guard_info;
        public List<H_CalculateIndentPriceInfoChatRoomInfo.ModleData> bottom_activity_list;
        public H_CalculateIndentPriceInfoChatRoomInfo.ChatPairInfo chat_pair_gift;
        public H_CalculateIndentPriceInfoChatRoomInfo.TitlePurviewList title_purview_list;
        public String agora_token;
        public String agora_rtm_token;
        public H_CalculateIndentPriceInfoChatRoomInfo.driver_Info driver_info;
        public String msg; //开启后进入房间自动弹出窗口的文字提示
    }

    public static class ReceiveInfo implements Serializable {
        public String head_pic; //红包剩余的头像
        public String nickname; //红包剩余的昵称
        public String icon; //红包剩余的图标
        public String user_id; //红包剩余的id
        public String red_id; //红包id
        public String red_name; //红包名称
        public String red_image; //红包图片
        public String room_id; //全局
        public String svga_url;
        public String svip_icon;
        public String red_type_id;
    }

    public static class GiftInfo implements Serializable{
        public String test1;
        public String test2;
        public String test3;
        public String name; //交友码组队下单 赠送成功内容
        public String nickname; //听课码组队下单 赠送成功昵称
        public String icon;
        public String user_id;
        public String num; //听课码组队下单 赠送成功数量
    }
}
