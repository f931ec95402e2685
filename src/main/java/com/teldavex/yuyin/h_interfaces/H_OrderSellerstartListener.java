/*
 * Callback with no arguments, signalling that an order was accepted.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_OrderSellerstartListener {
   //接单
    void Complete();
}
