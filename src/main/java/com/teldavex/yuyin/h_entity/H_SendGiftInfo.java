/*
 * Groups one item's category, display fields, count, price and the holder's balance as strings;
 * num and money must be parsed before any total is computed.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SendGiftInfo implements Serializable {

    public String isAllMai;
    public String gift_cat;  //分类id
    public String giftType;  //分类名称
    public String name;
    public String icon;
    public String image_file;
    public String num;    //礼物数量
    public String money;  //礼物钻石价格
    public String gold;   //我的钻石数量
    public String giftId; // 礼物id


}
