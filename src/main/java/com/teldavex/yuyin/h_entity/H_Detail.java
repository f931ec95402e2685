/*
 * Holds a paged record response: a balance, a count, a page count and a list of entries. Each
 * entry carries user, wages and diamond amounts side by side with a type code, so the same row
 * type can hold any of the three amounts.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//明细数据
public class H_Detail  implements Serializable{
    public String status;
    public String text;
    public Result result;


    public static class Result implements Serializable{
        public String user_money;
        public String count;
        public String pageCount;
        public List<list> list;
    }

    public static class list implements Serializable {
        public String user_money;
        public String wages_money;
        public String icon;
        public String desc;
        public String change_time;
        public String current_money;
        public String log_id;
        public String type;
        public String diamond_money;
    }
}
