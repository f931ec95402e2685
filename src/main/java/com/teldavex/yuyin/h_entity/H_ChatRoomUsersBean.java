package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//房间所有用户
public class H_ChatRoomUsersBean implements Serializable {
    public String type; // 1在<= 1-2000 聊天厅 2不在 <= 1-2000 3不在 1-2000 4取消 >2000
    public String room_id;
    /**
     * status and text sit one level down, so the users are at result.result, not result.
     */
    public ResultInfo result;

    public static class ResultInfo implements Serializable{
        public String status;
        public String text;
        public childResult result;
    }

    /**
     * Also used as the list field of H_AddChatUserLnfo and H_CalculateIndentPriceInfoChatRoomInfo.
     */
    public static class childResult implements Serializable{
        public List<UserListInfo> userlist;
        public roomInfo room_info;
        /**
         * admin_list, gag_list, wait_list and delete_list hold plain strings, not user objects.
         */
        public List<String> admin_list;
        public List<String> gag_list;
        public List<String> wait_list;
        public List<String> delete_list;
        public List<rankListInfo> rank_list;
        public stageInfo stage_info;
    }

    public static class stageInfo implements Serializable{
        public String stage_id;
        public String time;
    }

    public static class rankListInfo implements Serializable{
        public String user_id;
        public String perfect_number;
        public String nickname;
        public String head_pic;
        public String rank_money;
    }

    public static class UserListInfo implements Serializable{
        public String user_id; //用户id
        public String nickname; //用户昵称
        public String head_pic; //用户头像
        public String head_avatar; //用户头像边框
        public String red_num; //红包剩余数量
        public String icon; //用户性别
        /**
         * Key seats on micro; position is the seat's numeric value, a separate field.
         */
        public String micro; //麦位 主键
        public String position; //麦位 数值
        public String micon; //麦上用户性别
        public String charm; //人气值
        public String head_status; //上麦类型 1说话 2闭麦
        public String status; //状态 1送分钟中 2没有送分钟
        public String is_host; //是否是房主
        public String perfect_number; //靓号
        public String is_show; //是否显示
        public String toUserTag; //贵宾名称
        public String chose_user_id; //被选中的人id
        public String chose_position; //被选中的人麦位
        public String crown_name; //房主皇冠
        /**
         * Primitive boolean, so an absent value reads false, the get-off-and-on case.
         */
        public boolean fake;//false下车+上车，true 上车
        public SpecialInfo special_info;
    }

    public static class SpecialInfo implements Serializable{
        public String show_type; //(0默认，1特殊图片，2礼物)
        /**
         * Relevant when show_type marks a special image.
         */
        public String image_file; //特殊图片key (0不显示，1钻石2皇冠)
    }

    public static class roomInfo implements Serializable{
        public String room_id;
        public String room_img; //房间图片
        public String room_name; //房间名
        public String owner; //所属用户
        public String perfect_number; //靓号
        public String announcement; //房间公告
        public String adminName; //管理员姓名
        public String type; //房间类型
        public String is_wheat; //是否开麦
        public String is_boss; //是否是房主
        public String type_name; //用处：房间类型
        public String is_order; //点唱功能是否开启（1：开 2：关）
        public String show_charm; //是否显示魅力值 1. 显示  0 不显示
        public String bg_img; //function包房背景图
        public String memberCount;
        public String affiliations_count; //好友数量
        public String waitCount; //等待上麦数量
        public String orderwaitCount; //点单模式等待上麦数量
        /**
         * Permission codes are strings, so compare them as text.
         */
        public String permission; //权限 1普通成员 2房管 3房主
        public String notice;
        public String love_img; //爱心爆率
    }
}
