/*
 * Holds a response whose result is a plain list of reason strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//取消原因
public class H_CancelReasonInfo implements Serializable {

    public String status;
    public String text;
    public List<String> result;
}
