package com.teldavex.yuyin.h_interfaces;

public interface H_RankListener {
    /**
     * Passes tage and name of the rank entry the user picked.
     */
    void RankType(String tage,String name);
}
