/*
 * Holds a timer value and a goods id, both as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//陪玩下单界面可用优惠券数量
public class H_CouponInfo implements Serializable {
    public String timer;
    public String goods_id;
}
