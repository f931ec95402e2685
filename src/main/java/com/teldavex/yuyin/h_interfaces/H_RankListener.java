package com.teldavex.yuyin.h_interfaces;

public interface H_RankListener {
    /**
     * Passes the label and the sort order of the rank entry the user picked.
     */
    void RankType(String label,String order);
}
