/*
 * Callback that delivers one H_MessageBean object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_MessageBean;

public interface H_ChatRoom_FaceFinish {
    void Complete(H_MessageBean messageBean);
}
