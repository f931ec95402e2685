/*
 * Callback reporting completion through a single boolean isSuccess flag only.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ApplySellerUpdatePriceListener {
    void Complete(boolean isSuccess);
}
