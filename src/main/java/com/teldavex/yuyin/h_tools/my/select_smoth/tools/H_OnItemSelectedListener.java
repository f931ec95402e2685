/*
 * Receives the list index of the item a wheel picker settles on.
 */
package com.teldavex.yuyin.h_tools.my.select_smoth.tools;

/**
 * H_LoopView停在某一项时回调，index为该项在列表中的下标
 */
public interface H_OnItemSelectedListener {
    void onItemSelected(int index);
}
