/*
 * Keeps only the status and text of the reply, as private strings exposed through getters and
 * never set by this class.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of Record/delRecordComment (ApiService.getRecordDelRecordComment).
 */
public class H_RecordDelRecordComment implements Serializable {
    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
