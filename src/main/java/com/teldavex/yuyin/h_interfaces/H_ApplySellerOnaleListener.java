/*
 * Callback reporting completion through one boolean isSuccess flag, with no other data.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ApplySellerOnaleListener {
    void Complete(boolean isSuccess);
}
