/*
 * Callback with one no-argument Complete method, signaling completion and nothing else.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_FastOrderTitleLayoutListener {
    void Complete();
}
