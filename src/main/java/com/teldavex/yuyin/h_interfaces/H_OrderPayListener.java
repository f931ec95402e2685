/*
 * Callback whose single Complete method takes no arguments and returns nothing.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_OrderPayListener {
    void Complete();
}
