/*
 * Callback delivering a List of H_announceResultInfo.ResultBean entries through its Complete
 * method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_announceResultInfo;

import java.util.List;

public interface H_ChatRoom_announceResult {
    void Complete(List<H_announceResultInfo.ResultBean> list);
}
