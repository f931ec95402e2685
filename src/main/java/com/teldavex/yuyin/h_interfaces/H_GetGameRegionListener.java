/*
 * Callback that delivers one H_GameRegionInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_GameRegionInfo;

public interface H_GetGameRegionListener {
    void Complete(H_GameRegionInfo info);
}
