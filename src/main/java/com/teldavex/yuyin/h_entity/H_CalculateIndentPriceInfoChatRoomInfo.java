/*
 * Collects a room's state in one Serializable object. It holds the room user and mic data,
 * activity banners, and the share, guard, guild, red packet, first-recharge and permission data.
 * It also holds the Agora tokens and local flags such as the music, float-view and paid-mic state.
 * Unlike most holders here it has no status or text. Its server-side fields share names and types
 * with H_AddChatUserLnfo.Result, while seek, is_Music, isFloatView and giveUserinfo exist only
 * here, and H_AddChatUserLnfo uses the static nested classes as its result field types.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//聊天厅价格计算
public class H_CalculateIndentPriceInfoChatRoomInfo implements Serializable{
    public H_ChatRoomUsersBean.childResult list;
    public List<ModleData> activity_list;
    public List<ModleData> new_activity_list;          //所有活动轮播图（新版）
    public List<String> words_list; //文字列表
    /**
     * seek is an int, so an instance that was never assigned reads 0 (below the mic) rather than
     * null.
     */
    public int seek;            //YS入场动画标识 0 在麦下 1 在麦上
    public ChatPairInfo chat_pair_gift;
    public GuardInfo guard_info;
    public ShareInfo share_info;
    public driver_Info driver_info;
    /**
     * password starts as an empty string and openMaiF as "0", so both are non-null before anything
     * is assigned, and the boolean flags start false.
     */
    public String password = "";         //加入展示的房间密码
    public String openMaiF = "0";  //是否收费麦
    public boolean is_Music = false;        //是否开启音乐
    public String isTuiJian;       //不是推荐就点(只搜索第一个)
    public boolean isHaveMsg = false;
    public boolean isFloatView = false;     //是否退出聊天室
    public String is_join; //1 参与 0 不参与
    public H_MessageBean.giveUserinfo giveUserinfo;
    public GuildInfo guild_info;  //公会信息
    public RedActivity red_activity;
    public FirstRechargeInfo first_recharge;

    public String is_collect;
    public List<ModleData> bottom_activity_list;

    public TitlePurviewList title_purview_list;
    public String agora_token;
    public String agora_rtm_token;

    public static class ModleData implements Serializable{
        public String is_show;
        public String flag;
        public String url;
        public String image;
        public String is_app;
        public String width;
        public String height;
    }

    public static class ChatPairInfo implements Serializable{
        public String is_show; //1-显示，0-隐藏
        public String image;
        public String active_number;
    }

    public static class catch_dollInfo implements Serializable{
        public String is_show;
        public String image;
        public String url;
    }

    public static class box_giftInfo implements Serializable{
        public String is_show;
        public String image;
        public String url;
    }

    public static class GuildInfo implements Serializable{
        public String guild_id;
        public String guild_name;
        public String online_count;
        public String is_in_guild;
        public List<GuildChatList> guild_chat_list;
    }

    public static class GuildChatList implements Serializable{
        public String member_count;
        public String room_id;
        public String room_name;
        public String room_img;
    }

    public static class RedActivity implements Serializable{
        public String is_show;
        public String image;
        public List<RedTypeList> red_type_list;
    }

    public static class GuardInfo implements Serializable{
        public String type;
        public String name;
        public String image_url;
    }

    public static class RedTypeList implements Serializable{
        public String red_type_id;
        public String money;
        public String unit;
        public String image;
        public String msg;
    }

    public static class FirstRechargeInfo implements Serializable{
        public String is_show;
        public String url;
        public String image;
        /**
         * state uses several codes for one outcome, for example both "0" and "11" mean recharge is
         * open, so checks must compare against each code as a string.
         */
        public String state; //0，11-可以参与充值 1-参与资格未满足 67-参与活动任务已满 2、66未开启
    }

    public static class ShareInfo implements Serializable{
        public String title;
        public String content;
        public String image;
        public String url;
    }

    public static class TitlePurviewList implements Serializable{
        /**
         * is_has_purview and invisible_state are booleans, unlike the string flags beside them, so
         * they read false when unset.
         */
        public boolean is_has_purview; //是否有权限
        public boolean invisible_state; //是否有隐身状态
        public String show_gift_effects; //是否显示礼物特效
        /**
         * Checks against entry_effect must use "1" and "2" as text, and any other value matches
         * neither case.
         */
        public String entry_effect; //进入动画,显示：1，不显示（以gif动画方式）：2
        public String title_name; //是否显示
    }

    public static class driver_Info implements Serializable{
        public String driver_name;
        public String alias_name;
        public String image;
    }

}
