/*
 * Holds an order response: type, payment and red-packet status, amounts, order number, prepay id
 * and creation value, plus the seller's profile and the room's status and id. All values are
 * strings, so amounts such as total_amount must be parsed before arithmetic, and selleInfo or
 * room_info stay null when unset.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//快速下单分类
public class H_FastOrderInfo implements Serializable {
    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        public String type;
        public String pay_status;
        public String order_id;
        public String redpack_status;
        public String total_amount;
        public String order_amount;
        public String decline;
        public String redpack_num;
        public String order_sn;
        public String prepay_id;
        public String created;
        public selleInfoData selleInfo;
        public roomInfo room_info;
    }

    public static class selleInfoData implements Serializable{
        public String head_pic;
        public String nickname;
        public String user_id;
        public String perfect_number;

    }

    public static class roomInfo implements Serializable{
        public String room_status;
        public String room_id;
    }
}
