package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply envelope whose result type is given by the caller, e.g. RequestBase<MyCharm>.
 */
public class RequestBase<T> implements Serializable {
    private String status;
    private String text;
    private T result;

    public T getResult() {
        return result;
    }
}
