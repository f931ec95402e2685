/*
 * Models a waiting-state WebSocket message: one ResultInfo result plus a type. ResultInfo carries
 * counters as Strings and two lists of sellerListInfo. The outer result is a single object, while
 * ResultInfo.result is a list.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_WebSocketWaiting implements Serializable {


    /**
     * type : WebScoket
     */

    public ResultInfo result;
    public String type;

    /**
     * timer, pushCount and time arrive as Strings such as "300", "1" and "2", so parse them with
     * Integer.parseInt before counting or comparing.
     */
    public static class ResultInfo implements Serializable{
        /**
         * text : 您的订单暂无商家接单，为您继续分配新商家！
         * status : 1
         * timer : 300
         * pushCount : 1
         * time : 2
         * fast_id : 135
         * seller_id : 0
         * type : 1
         * cat_id : 1
         * goods_id : 1
         * fastStatus : 0
         */

        public String text;
        public String status;
        public String timer;
        public String pushCount;
        public String time;
        public String fast_id;
        public String seller_id;
        public String type;
        public String cat_id;
        public String goods_id;
        public String fastStatus;
        /**
         * result and sellerList share the element type sellerListInfo, and either may be null
         * independently, so check each before use.
         */
        public List<sellerListInfo> result;
        public List<sellerListInfo> sellerList;
    }

    /**
     * Static nested, so instances need no enclosing object. nickname and video are declared here
     * though the sample lacks them.
     */
    public  static  class sellerListInfo implements Serializable{
        /**
         * id : 74
         * head_pic :
         * shop_price : 10.00
         * unit : 盘
         * comment_count : 0
         * order_count : 0
         * speech : /Uploads/outhSpeech/10000.mp3
         * perfect_number :
         * created : 1日前
         * goods_id : 1
         * seller_id : 31
         * name : 王者荣耀
         * cat_id : 1
         * sex : 1
         */

        public String id;
        public String nickname;
        public String head_pic;
        public String shop_price;
        public String unit;
        public String comment_count;
        public String order_count;
        public String video;
        public String speech;
        public String perfect_number;
        public String created;
        public String goods_id;
        public String seller_id;
        public String name;
        public String cat_id;
        public String sex;
    }
}
