/*
 * Holds a response whose result carries icons, counts, a remaining amount and a prize_info block.
 * Result and PrizeInfo are non-static inner classes, so each needs an enclosing H_SendGiftBean to
 * be created.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SendGiftBean implements Serializable {

    public String status;
    public String text;
    public Result result;

    public class Result  implements Serializable{
        public String icon;
        public String yicon;
        public String name;
        public String aco;
        public String perfect_number;
        public String num;  //打赏次数
        public String userMoney;  //我的剩余金额
        public PrizeInfo prize_info;
        public String my_num;
    }

    public class PrizeInfo implements Serializable{
        public String title;
        public String name;
        public String msg;
        public String image;
    }


}
