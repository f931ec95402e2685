/*
 * Holds a new-order summary: amounts, commission, game and server names, and the counterpart's
 * head picture and nickname, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_NewOrderInfo implements Serializable {

    public String data;
    public String url;
    public String type;
    public String goods_num;
    public String order_amount;
    public String order_prom_amount;
    public String total_amount;
    public String seller_commission;
    public String game_name;
    public String server_type;
    public String head_pic;
    public String nickname;
}
