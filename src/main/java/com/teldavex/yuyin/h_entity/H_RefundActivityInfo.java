/*
 * Holds three public string fields, with no status wrapper and no behavior.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_RefundActivityInfo implements Serializable {

    public String goods_num;   //数量
    public String order_id;   //订单id
    public String cat_id;   //分类id


}
