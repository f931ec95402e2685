/*
 * Models the gift catalogue response. Result holds the balances and a list of categories
 * (giftListNamw), and each category holds its giftListData entries. These inner classes are
 * non-static, so each instance needs an enclosing H_GiftBean.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物列表
 */

public class H_GiftBean implements Serializable {

    public String status;
    public String text;
    public Result result;

    public class Result implements Serializable {
        public String gold;

        public String userMoney;
        public List<giftListNamw> giftList;
    }

    public class giftListNamw implements Serializable {
        public String id;
        public String cat_name;

        public List<giftListData> list;
    }

    /**
     * Prices, counts and the type code are all strings, as in the sample (gold "50", type "7"), so
     * they must be parsed before any arithmetic.
     */
    public class giftListData implements Serializable {
        /**
         * id : 11
         * name : 兄弟情
         * money : 0
         * gold : 50
         * title : 4株盆栽,点开有惊喜
         * type : 7
         * popularity : 15
         * my_num : 0
         * giftNum : ["1","10","99","188","520","1314"]
         */

        public String id;
        public String name;
        public String money;
        public String icon;
        public String yicon;
        public String gold;
        public String title;
        public String type;
        public String image_file;
        public String popularity;
        public String my_num;
        /**
         * Quantity presets such as "1", "10" and "1314", kept as strings in the order they are
         * given.
         */
        public List<String> giftNum;
    }
}
