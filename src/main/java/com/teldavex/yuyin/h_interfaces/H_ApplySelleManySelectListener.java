/*
 * Callback passing a game id and a game name together on completion.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ApplySelleManySelectListener {
    void Complete(String gameid,String gameName);
}
