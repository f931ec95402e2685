/*
 * Holds a response for one service listing: the status and text envelope wraps a Result with hero,
 * location and skill lists, skill details, media and pricing strings. The lists all use the shared
 * Item type.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_GameRegionInfo implements Serializable {

    public String status;
    public String text;
    public Result result;

    public class Result implements Serializable {
        public String cat_id;
        /**
         * id : 0
         * name : 选择英雄
         */

        public List<Item> hero_list;

        public skillInfo skill_info;
        /**
         * locationlist and location_list are independent fields, so filling one leaves the other
         * null; code that reads the wrong one sees nothing.
         */
        public List<Item> locationlist;
        public List<Item> location_list;
        public Item skill_level;
        public String skill_speech;
        public String goods_id;
        public String seller_id;
        public String skill_video;
        public String speech_time;
        public String aliyun_jobids;
        public String aliyun_videoids;
        public String priceurl;
        public String cover_img;
        public String expimg_url;
        public String goods_remark;
        public String msg;
    }

    /**
     * Shared by hero_list, both location lists, skill_level and skillInfo.skill_list; isCheck is
     * false until set.
     */
    public static class Item implements Serializable {
        public String id;
        public String name;
        public boolean isCheck;

        public String hero_icon;

    }

    public static class skillInfo implements Serializable {
        public String skill_title;
        public List<Item> skill_list;
    }

}
