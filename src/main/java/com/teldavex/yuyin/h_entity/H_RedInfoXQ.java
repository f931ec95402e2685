/*
 * Holds a response whose result ties record, room and type ids to a red_info block, a gift_info
 * block and a list of data rows. All nested classes are static and every value is a String, money
 * included, so comparisons need parsing. The classes have no methods, and code reads and writes
 * the fields directly.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_RedInfoXQ implements Serializable {

    public String status;
    public String text;
    public Result result;


    public static class Result implements Serializable {
        public String head_pic;
        public String nickname;
        public String red_id;
        public String red_log_id;
        public String room_id;
        public String red_type_id;
        public RedInfo red_info;
        public GiftInfo gift_info;
        public List<Data> data;
    }



    public static class RedInfo implements Serializable {
        public String nickname;
        public String head_pic;
        public String money;
        public String unit;
        public String red_num;
        public String red_type_id;
    }



    public static class GiftInfo implements Serializable {
        public String gift_image;
        public String gift_name;
        public String money;


    }



    public static class Data implements Serializable {
        public String head_pic;
        public String nickname;
        public String icon;
        public String money;
        public String gift_name;
        /**
         * A string rather than a boolean, so any check has to compare text.
         */
        public String is_max;
        public String receive_time;
    }




}
