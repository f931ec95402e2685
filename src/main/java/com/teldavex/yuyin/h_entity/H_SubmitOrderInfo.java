/*
 * Holds an order response made of a status, a message and one infoData block with order ids,
 * amounts, payment state and a nested roomInfo. Both nested classes are static. Every amount and
 * flag is a String, so redpack_status is compared as text such as "1" and redpack_num must be
 * parsed before any arithmetic.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SubmitOrderInfo implements Serializable {


       public String status;
       public String text;
       public infoData result;




       public static class infoData implements Serializable{
           public String order_id;
           public String order_sn;  //订单编号
           public String fast_id;      //甄选订单ID
           public String order_amount;  // 甄选价
           public String total_amount;    //商品金额
           public String created;
           public String decline;
           public String prepay_id;
           public String pay_status;
           public roomInfo room_info;

           //现金版红包参数
           public String redpack_status;   // 改单是否可发送红包，1:可发送,0:不可发送
           public String redpack_num;  //剩余次数


       }


    public static class roomInfo implements Serializable{
       public String room_id;
       public String room_status;
    }


}
