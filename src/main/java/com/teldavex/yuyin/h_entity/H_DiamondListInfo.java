/*
 * Holds a diamond record list with the current diamond balance. count is an int here while the
 * amounts stay strings, so count reads 0 when unset and needs no parsing.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//钻石购买列表
public class H_DiamondListInfo implements Serializable {
    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        public String diamond_money;
        public int count;
        public List<list> list;
    }

    public static class list implements Serializable {
        public String icon;
        public String desc;
        public String change_time;
        public String current_money;
        public String log_id;
        public String type;
        public String diamond_money;
    }
}
