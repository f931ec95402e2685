/*
 * Holds a paged coupon list: an int status, a message and a Data block with an int count, the
 * coupon rows and a String pageCount. Both nested classes are static. Each row keeps its times,
 * condition and money as strings, and only is_out is an int.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_UseCouponInfo implements Serializable {



    public int status;
    public String text;
    public Data result;


    public static class Data implements Serializable{
        public int count;
        public List<Coupon>list;
        public String pageCount;
    }

    public static class Coupon implements Serializable{
        public String id;
        public String channel_name;
        public String condition_cat;
        public String coupon_name;
        public String code;
        public String use_start_time;
        public String use_end_time;
        public String condition;
        public String money;
        public String bg_color;
        public int is_out; //失效标记：0未失效 1已失效
    }


}
