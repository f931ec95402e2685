/*
 * Keeps only the reply's status and text, as public strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of Record/dynamic (ApiService.getRecordFindInfo).
 */
public class H_RecordFindInfo implements Serializable {
    public String status;
    public String text;
}
