/*
 * Holds the buyer-side order list: a count and a list of Order_list rows, all inside the status
 * and text envelope.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_MyBuyOrderListInfo implements Serializable {

    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        /**
         * count is an int, while every value inside each order row is a string.
         */
        public int count;
        public List<Order_list> order_list;
    }

    /**
     * A separate type from H_OrderListInfo.Order_list; that version also has return_num and
     * u_perfect_number, so rows cannot be shared between the two without copying.
     */
    public static class Order_list implements Serializable {
        public String rec_id;
        public String order_id;
        public String order_sn;
        public String user_id;
        public String nickname;
        public String order_status;
        public String order_type;
        public String pay_status;
        public String goods_price;
        public String goods_num;
        public String total_amount;
        public String order_amount;
        public String add_time;
        public String pay_time;
        public String name;
        public String cat_id;
        public String reStatus;
        public String begin_time;
        public String accept_time;
        public String victory_num;
        public String defeat_num;
        public String seller_commission;
        public String seller_id;
        public String perfect_number;
        public String head_pic;
        public String returnStatus;
        public String is_cancel;
        public String status;
        public String goods_id;
    }


}
