/*
 * Callback that delivers one H_ExpressionInfo object through its Complete method.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_ExpressionInfo;

public interface H_ChatRoom_Expression {
    void Complete(H_ExpressionInfo data);
}
