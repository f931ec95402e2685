/*
 * Models a push message made of a Result object plus many top-level String fields. Several names,
 * such as url, data, fast_id and nickname, appear both at the top level and inside Result, so a
 * reader must pick the level the sender filled. Amounts are Strings such as "0.00".
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_pushInfo implements Serializable{

    /**
     * result : {"head_pic":"","nickname":"联系客服","order_prom_amount":"0.00","total_amount":"0.00","user_id":"18","remark":"欢迎接单","type":"10","data":""}
     * type : Socket
     */

    public Result result;
    public String type;
    public String time;
    public String url;
    public String room_id;
    public String nickname;
    public String goods_id;
    public String cat_id;
    public String cat_name;
    public String roomparam;
    public String fast_id;
    public String data;

    public static class Result implements Serializable {
        /**
         * head_pic :
         * nickname : 联系客服
         * order_prom_amount : 0.00
         * total_amount : 0.00
         * user_id : 18
         * remark : 欢迎接单
         * type : 10
         * data :
         */

        public String order_amount;
        public String head_pic;
        public String nickname;
        public String order_prom_amount;
        public String total_amount;
        public String user_id;
        public String remark;
        public String type;
        public String data;
        public String timer;
        /**
         * Holds one returnListInfo object, not a list, whatever the field name suggests; it is
         * null unless the message set it.
         */
        public returnListInfo returnList;
        public String cate_id;
        public String cate_img;
        public String cate_name;
        public String seller_commission;
        public String game_name;
        public String unit;
        public String goods_num;
        public String server_type;
        public String url;
        public String fast_id;
    }

    /**
     * Static nested and Serializable like Result, so a whole Result can serialize together with
     * it.
     */
    public static class returnListInfo implements Serializable{
        public String internet;
        public String game_region;
    }
}
