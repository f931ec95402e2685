/*
 * Holds a list of cancel reasons, each an id with its text. Result is non-static, so it needs an
 * enclosing instance.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//快速下单取消订单原因
public class H_FastOrderCancelReasonInfo implements Serializable {
    public String status;
    public String text;
    public List<Result> result;

    public class Result implements Serializable {
        public String id;
        public String reason;
    }
}
