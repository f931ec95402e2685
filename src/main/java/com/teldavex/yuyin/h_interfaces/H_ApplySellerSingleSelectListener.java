/*
 * Callback handing back one selected H_GameRegionInfo.Item object when done.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_GameRegionInfo;

public interface H_ApplySellerSingleSelectListener {
    void Complete(H_GameRegionInfo.Item data);
}
