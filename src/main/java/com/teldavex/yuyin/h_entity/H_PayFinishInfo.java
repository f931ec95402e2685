package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Amounts are strings; parse total_amount, order_amount and save before arithmetic.
 */
public class H_PayFinishInfo implements Serializable {

    /**
     * total_amount	string	总价格
     * order_amount	string	实付款
     * save	string	优惠
     * seller_id	string	商家id
     * perfect_number	string	完美id
     */

    public String total_amount;
    public String order_amount;
    public String save;

    public String order_id;
    public String perfect_number;
    public String seller_id;
}
