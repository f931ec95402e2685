/*
 * Holds the seller-side order list: an int status, a result with a count, display text and URLs,
 * and a list of order rows.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_OrderListInfo implements Serializable {

    /**
     * An int, unlike the String status in most other responses.
     */
    public int status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        /**
         * The only numeric field in Result; the other values, including sellerCancelCount and
         * redpack_status, are strings.
         */
        public int count;
        public String sellerCancelCount;
        public String text_url;
        public String order_button;
        public String order_text;
        public String statistics_url;
        public String redpack_status;

        public List<Order_list> order_list;
    }


    /**
     * Differs from H_MyBuyOrderListInfo.Order_list by adding return_num and u_perfect_number.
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
        public String goods_id;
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
        public String status;
        public String is_cancel;
        public String return_num;
        public String u_perfect_number;

    }
}
