/*
 * Callback that receives a single H_AppVersion.articleInfo value on completion.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_AppVersion;

public interface H_ProtocolUrlListener {
    void Complete(H_AppVersion.articleInfo info);
}
