/*
 * Acts as a wide result holder: a status, a message and one Result whose many String fields cover
 * orders, payment codes, user display data and counts. Result also holds three nested blocks that
 * share the same five-field shape. Fields a response does not fill stay null. Result and the three
 * block classes are non-static inner classes, so each needs an enclosing H_ResultInfo instance to
 * be created and is serialized together with it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_ResultInfo implements Serializable {

    public String status;
    public String text;
    public Result result;

    public class Result implements Serializable {
      /**
       * The three blocks share identical fields but are separate types, so one cannot be passed
       * where another is expected.
       */
      public YopweixinInfo yopweixin;
        public YopalipayInfo yopalipay;
        public adaweixinInfo adaweixin;
        public String fastStatus;
        public String num;

        public String order_id;
        public String order_sn;  //订单编号
        public String pay_code;
        public String pay_money;
        /**
         * Result's own status, separate from the outer response status.
         */
        public String status;

        public String code;
        public String fast_id;      //甄选订单ID
        public String content;   //:审核信息
        public String nickname;
        public String head_pic;
        public String icon;
        public String crown_name;
        public String perfect_number;
        public String time;
        public String user_id;
        public String created;
        public String order_amount;  // 原价
        public String shop_price;  //购买价
        public String title;
        public String system_time;
        public String is_follow;
        public String push_count;
        public String cancel_count;
        public String adaalipay;


        public String prepay_id ;
        public String app_id ;
        public String account ;
        public String merchant_private_key ;
        public String notify_url;
        public String new_password;


    }


    public class YopweixinInfo  implements Serializable{
        public String userName ;
        public String extMsg ;
        public String appId ;
        public String miniProgramType ;
        public String path ;
    }

    public class YopalipayInfo  implements Serializable{
        public String userName ;
        public String extMsg ;
        public String appId ;
        public String miniProgramType ;
        public String path ;
    }

    public class adaweixinInfo  implements Serializable{
        public String userName ;
        public String extMsg ;
        public String appId ;
        public String miniProgramType ;
        public String path ;
    }


}
