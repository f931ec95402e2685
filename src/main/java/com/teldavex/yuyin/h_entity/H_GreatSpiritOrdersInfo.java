package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * for 大神上线返回的订单信息;
 */
public class H_GreatSpiritOrdersInfo implements Serializable {


    /**
     * order_id : 订单ID，如果订单ID是0的话，不可以操作
     * head_pic : 使用者头像
     * nickname : 使用者昵称
     * cate_name : 正在玩
     * cate_id : 2（分类ID）
     * cate_img : 图标
     * timer : 时长，没有这个字段就显示秒
     * fast_id : 报名ID(开始游戏需要)
     * user_id : 订单发起者id
     * perfect_number: 订单发起找的完美id
     * unit : 个/秒
     * nickname : 用户昵称
     * type : 50字段 0没有满足的方式 1是要有房间 2是要有游戏 3游戏和房间都满足了且游戏是手游 4游戏和房间都满足了且游戏是端游
     * <p>
     * returnList	array	当type = 1 的时候返回
     * returnList	array	{my_cat_name:商家VIP标签 ,        game_region:游戏区，        internet:最爽网络      }
     */


    public String order_id;
    public String head_pic;
    public String nickname;
    public String cate_name;
    public String cate_id;
    public String cate_img;
    public String timer;
    public String fast_id;

    /**
     * Holds the 0 to 4 codes listed above as text, so compare with "1", not 1.
     */
    public String type;

    public String perfect_number;
    public String unit;
    public String remark;
    /**
     * A single object despite its name; per the notes above it is returned only when type is 1.
     */
    public returnListInfo returnList;
    public String user_id;

    public static class returnListInfo implements Serializable {
        public String my_cat_name;
        public String game_region;
        public String internet;
    }
}
