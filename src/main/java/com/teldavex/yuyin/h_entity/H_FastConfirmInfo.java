/*
 * Holds a fast-order confirmation response: the amount, discount, coupon, card and overtime
 * figures, plus a list of goods entries, each with a seller profile, prices, unit and timer.
 * Result and GoodsList are non-static inner classes, so each keeps a reference to its
 * H_FastConfirmInfo, and serializing one writes the outer object too. Prices and flags such as
 * is_discount are strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//快速下单
public class H_FastConfirmInfo implements Serializable{
    public String status;
    public String text;
    public Result result;

    public class Result implements Serializable{
        public String coupon_num;
        public String user_money;
        public String overtime_price;
        public String user_discount;
        public String card_money;
        public String order_amount;
        public String discountCount;
        public String cat_name;
        public String timer;
        public List<GoodsList> goodsList;
    }

    public class GoodsList implements Serializable{
        public String seller_id;
        public String head_pic;
        public String nickname;
        public String shop_price;
        public String overtime_price;
        public String cate_name;
        public String perfect_number;
        public String sex;
        public String goods_id;
        public String is_discount;
        public String is_rate;
        public String unit;
        public String timer;
    }
}
