/*
 * Callback reporting whether a refresh is currently in progress.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

public interface H_ISmartRefreshStateChanger {
    void changeRefreshState(boolean isRefreshing);
}
