package com.teldavex.yuyin.h_interfaces;

public interface H_SexListener {
    /**
     * Same method name as H_RankListener, but carries an id and gender.
     */
    void RankType(String id,String gender);
}
