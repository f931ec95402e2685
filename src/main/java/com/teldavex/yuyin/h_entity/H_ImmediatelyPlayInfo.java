/*
 * Models the data shown before placing an immediate order. A single static Data result groups the
 * seller's profile, the order confirmation with its prices, discount and coupon strings, the
 * payment methods, the service names and the selectable game attributes. All nested classes are
 * static, so they can be created on their own.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_ImmediatelyPlayInfo implements Serializable {

    public String status;
    public String text;
    /**
     * The result class here is named Data, not Result as in most other responses.
     */
    public Data result;

    public static class Data implements Serializable {
        public userInfoData userInfo;
        public confirmInfoData confirmInfo;
        public String card_money;
        public String coupon;
        public String discountCount;
        public String user_discount;
        /**
         * Uses the same element type as H_PayListInfo.result, so one list of payment methods can
         * serve both screens.
         */
        public List<H_Monelist.ResultBean.PayListBean> paymentList;
        public servicesData services;
        public game_attrData game_attr;


    }

    /**
     * game_region and internet are both lists of id and tag_name pairs, so the same handling code
     * can read either one.
     */
    public static class game_attrData implements Serializable {
        public List<itemData> game_region;
        public List<itemData> internet;
    }

    public static class itemData implements Serializable {
        public String id;
        public String tag_name;
    }

    public static class servicesData implements Serializable {
        public String goods_id;
        public String cate_name;
        public String name;

    }

    /**
     * Every price field is a string; totals must be parsed before any comparison or sum.
     */
    public static class confirmInfoData implements Serializable {
        public String goods_id;
        public String timer;
        public String cat_name;
        public String total_price;
        public String overtime_price;
        public String is_discount;
        public String user_money;
        public String unit;
        public String shop_price;

    }

    public static class userInfoData implements Serializable {
        public String nickname;
        public String perfect_number;
        public String seller_id;
        public String head_pic;

    }
}
