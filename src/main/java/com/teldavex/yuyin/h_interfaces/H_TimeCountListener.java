/*
 * Callback with no arguments, called when a counted time finishes.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_TimeCountListener {
    void onListenerFinish();
}
