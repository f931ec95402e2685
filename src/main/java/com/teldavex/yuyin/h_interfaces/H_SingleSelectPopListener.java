/*
 * Callback that reports the int index picked from a single-choice selection.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_SingleSelectPopListener {
    void Complete(int i);
}
