/*
 * Holds an account ledger response: balances for several kinds of money, paging counts and three
 * separate record lists, one per balance kind. Every amount and count is a String, so callers must
 * parse a value before doing arithmetic or comparing it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_AccountListInfo implements Serializable{
    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable{
        public String user_money;
        public String diamond_money;
        public String wages_money;
        public String unpay_money;
        public String withdraw_money;
        /**
         * count and page_count are text too, so a value such as "3" must be parsed before it can
         * be compared numerically.
         */
        public String count;
        public String page_count;
        public List<list> list;
        public List<DamondList> diamond_list;
        public List<WagesList> wages_list;
    }

    public static class list implements Serializable {
        public String user_money;
        public String icon;
        public String desc;
        public String change_time;
        public String current_money;
    }

    /**
     * DamondList and WagesList differ only in which amount field they carry, and both add type and
     * log_id, which list lacks.
     */
    public static class DamondList implements Serializable {
        public String change_time;
        public String diamond_money;
        public String desc;
        public String type;
        public String icon;
        public String current_money;
        public String log_id;
    }

    public static class WagesList implements Serializable {
        public String change_time;
        public String desc;
        public String wages_money;
        public String type;
        public String icon;
        public String current_money;
        public String log_id;
    }
}
