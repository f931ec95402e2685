package com.teldavex.yuyin.h_interfaces;

public interface H_SexListener {
    /**
     * Same method name as H_RankListener; carries the chosen label and its sex value.
     */
    void RankType(String label,String sex);
}
