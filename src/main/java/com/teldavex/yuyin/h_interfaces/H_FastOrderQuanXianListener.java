/*
 * Callback that delivers one H_robOrderBindInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_robOrderBindInfo;

public interface H_FastOrderQuanXianListener {
    void Complete(H_robOrderBindInfo quanXianInfo);
}
