/*
 * Callback whose Complete method receives one room_id String on completion.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_OrderSellerCancelListener {
    void Complete(String room_id);
}
