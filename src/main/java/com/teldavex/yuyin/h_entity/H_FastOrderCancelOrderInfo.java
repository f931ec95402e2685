/*
 * Holds only the status and text of a cancel-order response.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//快速下单取消订单
public class H_FastOrderCancelOrderInfo implements Serializable {
    public String status;
    public String text;
}
