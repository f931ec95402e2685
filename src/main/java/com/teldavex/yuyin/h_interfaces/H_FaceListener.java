/*
 * Callback reporting one int position through its Listener method.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_FaceListener {
    void Listener(int position);
}
