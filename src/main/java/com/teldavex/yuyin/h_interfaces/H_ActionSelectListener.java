package com.teldavex.yuyin.h_interfaces;

public interface H_ActionSelectListener {
    /**
     * Receives the order id and room id together as strings in one call.
     */
    public abstract void onClick(String order_id, String room_id);
}
