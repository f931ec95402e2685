/*
 * Carries only the reply's status and text strings, as public fields.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of record/myRecordList (ApiService.getMyRecordList).
 */
public class H_MyRecordList implements Serializable {
    public String status;
    public String text;
}
