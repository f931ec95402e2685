/*
 * Callback that delivers one H_CreateFastInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_CreateFastInfo;

public interface H_FastOrdertSexSubmitInfoListener {
    void Complete(H_CreateFastInfo submitInfo);
}
