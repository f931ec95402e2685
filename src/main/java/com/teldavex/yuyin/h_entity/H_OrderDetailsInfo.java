/*
 * Holds one order's full details in a static resultData: ids, status codes, amounts, times, the
 * counterpart's profile, and game and payment fields, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_OrderDetailsInfo implements Serializable {

    public String status;
    public String text;
    public resultData result;

    public static class resultData implements Serializable {
        /**
         * rec_id	string	订单ID
         * cat_id	int	商品分类id( 当商品分类id = 2的时候，需要给一个 应答、好评按钮)
         * game_region:电信一区传
         * internet :最爽网络
         * my_cat:物品名称
         * is_on_sale	是否下架 0为下架 1为上架
         */

        public String order_id;
        public String order_sn;
        public String order_type;
        public String order_status;
        public String pay_status;
        public String add_time;
        public String pay_time;
        public String name;
        public String nickname;
        public String seller_id;
        public String head_pic;
        public String user_id;
        public String goods_id;
        public String goods_num;
        public String order_amount;
        public String is_cancel;
        public String begin_time;
        public String order_prom_amount;
        public String victory_num;
        public String defeat_num;
        public String user_type;
        /**
         * Declared String although the Javadoc lists it as int, so the check for category 2
         * compares against the text "2".
         */
        public String cat_id;
        public String game_region;
        public String internet;
        public String my_cat;
        public String is_on_sale;
        public String rec_id;
        public String return_num;
        public String seller_commission;
        public String perfect_number;
        public String user_money;
        public String card_money;
        public String reStatus;
        public String returnStatus;
        public String status;
        public String pay_code;
        public String pay_name;
        public String is_givecoupon;
        public String member_goods_price;
        public String order_overtime_amount;
        /**
         * H_OrderListInfo.Result also carries a field with this name, at list level.
         */
        public String sellerCancelCount;
    }


}
