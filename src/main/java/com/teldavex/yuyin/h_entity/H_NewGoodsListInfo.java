/*
 * Models the goods home-page response. Result gathers ads, new-seller and hot-seller lists, a
 * discount area, a GoodsList split into other and online entries, paging counts, a coupon URL and
 * room info. Each seller list uses its own static class, even where the fields match. room_info
 * reuses H_GameMessageListInfo.room_infoData, a non-static inner class, so creating one needs an
 * H_GameMessageListInfo instance.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_NewGoodsListInfo implements Serializable {

    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        public List<Ad_list> ad_list;
        public List<New_serller> new_serller;
        public Discount_area discount_area;
        public List<Hot_serller> hot_serller;
        /**
         * page_count and count are strings and must be parsed before any paging arithmetic.
         */
        public String page_count;
        public GoodsList goodsList;
        public String count;

        public String if_status;
        public String couponUrl;
        public H_GameMessageListInfo.room_infoData room_info;
    }

    /**
     * Both lists hold Online entries; the Other class below is not used by these fields.
     */
    public static class GoodsList implements Serializable {
        public List<Online> other;
        public List<Online> online;
    }

    public static class Ad_list implements Serializable {
        public String ad_name;
        public String ad_code;
        public String ad_link;
    }

    /**
     * New_serller, Discount_arr and Hot_serller declare the same fields but are distinct types, so
     * an entry from one list cannot be added to another without copying.
     */
    public static class New_serller implements Serializable {
        public String goods_id;
        public String cat_id;
        public String head_pic;
        public String total_number;
        public String shop_price;
        public String skill_speech;
        public String skill_video;
        public String unit;
        public String nickname;
        public String seller_id;


    }

    public static class Discount_area implements Serializable {

        public String isOldUser;
        public List<Discount_arr> discount_arr;
    }

    public static class Discount_arr implements Serializable {
        public String goods_id;
        public String cat_id;
        public String head_pic;
        public String total_number;
        public String shop_price;
        public String skill_speech;
        public String skill_video;
        public String unit;
        public String nickname;
        public String seller_id;
    }

    public static class Hot_serller implements Serializable {
        public String goods_id;
        public String cat_id;
        public String head_pic;
        public String total_number;
        public String shop_price;
        public String skill_speech;
        public String skill_video;
        public String unit;
        public String nickname;
        public String seller_id;
    }

    /**
     * The only nested class here that does not implement Serializable; placing it in a serialized
     * object graph throws NotSerializableException.
     */
    public static class Other {
        public String goods_id;
        public String cate_id;
        public String head_pic;
        public String shop_price;
        public String nickname;
        public String seller_level;
        public String seller_id;
        public String sex;
        public String login_time;
        public String online_status;
        public String age;
        public String cate_level;
        public String real_name;
        public String star_num;
        public String star_rank;
        public String video_check;
        public String seller_duration;
        public List<String> attribute;
    }

    /**
     * Like Other, but adds the skill media fields, type_name, isDivideTitle and number.
     */
    public static class Online implements Serializable {
        public String goods_id;
        public String cate_id;
        public String head_pic;
        public String shop_price;
        public String skill_speech;
        public String skill_video;
        public String nickname;
        public String seller_level;
        public String seller_id;
        public String sex;
        public String login_time;
        public String online_status;
        public String age;
        public String cate_level;
        public String real_name;
        public String star_num;
        public String star_rank;
        public String video_check;
        public String seller_duration;
        public List<String> attribute;

        public String type_name;

        /**
         * false unless set.
         */
        public boolean isDivideTitle;
        public String number;//接单人数

    }
}
