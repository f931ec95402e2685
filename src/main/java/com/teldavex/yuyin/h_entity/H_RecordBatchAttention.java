/*
 * Keeps just the reply's status and text, as public strings with no methods.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of record/batchAttention (ApiService.getRecordBatchAttention).
 */
public class H_RecordBatchAttention implements Serializable {
    public String status;
    public String text;
}
