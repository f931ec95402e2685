/*
 * Models a reply whose result is a list of Result entries. Each entry has an image path, a color,
 * a type, a price and a discount, all as Strings. The list keeps the order received, and nothing
 * here sorts it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class ZheKouListInfo implements Serializable {


    /**
     * status : 1
     * text :
     * result : [{"id":"1","image":"/Home/Conf/image/discount/z3.png","color":"#EFB8B8","type":"0","price":"0","discount":"3"},{"id":"2","image":"/Home/Conf/image/discount/z2.png","color":"#EFEFB8","type":"0","price":"0","discount":"2"},{"id":"3","image":"/Home/Conf/image/discount/z1.png","color":"#B8D1EF","type":"0","price":"0","discount":"1"},{"id":"4","image":"/Home/Conf/image/discount/z0.png","color":"#D7D7D7","type":"0","price":"0","discount":"0"},{"id":"5","image":"/Home/Conf/image/discount/z95.png","color":"#E4C18A","type":"0","price":"0","discount":"0.95"},{"id":"6","image":"/Home/Conf/image/discount/z9.png","color":"#C6F1EC","type":"0","price":"0","discount":"0.9"},{"id":"7","image":"/Home/Conf/image/discount/z8.png","color":"#C0B6FA","type":"0","price":"0","discount":"0.8"},{"id":"8","image":"/Home/Conf/image/discount/z7.png","color":"#9FFAAB","type":"0","price":"0","discount":"0.7"},{"id":"9","image":"/Home/Conf/image/discount/z6.png","color":"#D9BBDF","type":"0","price":"0","discount":"0.6"},{"id":"10","image":"/Home/Conf/image/discount/z5.png","color":"#95E3E5","type":"0","price":"0","discount":"0.5"},{"id":"11","image":"/Home/Conf/image/discount/gift.png","color":"","type":"1","price":"50.00","discount":"1"}]
     */

    public String status;
    public String text;
    public List<Result> result;

    public static class Result  implements Serializable{
        /**
         * id : 1
         * image : /Home/Conf/image/discount/z3.png
         * color : #EFB8B8
         * type : 0
         * price : 0
         * discount : 3
         */

        /**
         *  discount_time : 0
         *  isCheck : true
         */

        public String id;
        public String image;
        /**
         * May be empty, as in the sample's last entry, so check for empty before parsing it as a
         * color.
         */
        public String color;

        public String type;//类型
        /**
         * A decimal string, such as "50.00" on the sample's type "1" entry and "0" on the rest.
         */
        public String price;
        /**
         * Parse with Double.parseDouble. The sample mixes whole values like "3" with fractions
         * like "0.95", and Integer.parseInt would throw on the latter.
         */
        public String discount;
        /**
         * Lies outside the sample data and is false on each new entry until set.
         */
        public boolean isCheck;
        public String discount_time;
    }
}
