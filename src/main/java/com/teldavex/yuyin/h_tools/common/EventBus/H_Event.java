/*
 * Immutable event for H_EventBusUtil: subscribers switch on code, and data is null when the
 * one-argument constructor is used.
 */
package com.teldavex.yuyin.h_tools.common.EventBus;

/**
 * EventBus 事件：code 区分事件，data 为可选的附带数据
 */
public class H_Event<T> {
    private int code;
    private T data;

    public H_Event(int code) {
        this.code = code;
    }

    public H_Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
