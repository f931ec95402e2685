/*
 * Holds payment event values in fields ending in _var: order id, payment method, coupon and card
 * names, project attributes and type, amount, playlist ids and hour price. Only
 * consumptionMoney_var is an int.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_GIOPayModle implements Serializable{
    public String orderId_var;
    public String paymentMethod_var;
    public String couponName_var;
    public String discountCardName_var;
    public String projectAttributes_var;
    public String projectType_var;
    public String paymentAmount_var;
    public String playlistId_var;
    public String playlistUserId_var;
    public int consumptionMoney_var;
    public String hourPrice_var;
}
