/*
 * Holds a price calculation response: the order amount, discounts, coupon and card values,
 * overtime price and unit price, all as strings. Arithmetic on these needs parsing first, and an
 * unset field stays null rather than "0".
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//陪玩下单界面厅价格计算
public class H_CalculateIndentPriceInfo implements Serializable{
    public String status;
    public String text;
    public infoData result;

    public static class infoData implements Serializable{
        public String order_amount;
        public String coupon_num;
        public String user_discount;
        public String card_money;
        public String overtime_price;
        public String discountCount;
        public String fast_id;
        public String time;
        public String shop_price;
        public String coupon_count;
        public String total_discount;
    }
}
