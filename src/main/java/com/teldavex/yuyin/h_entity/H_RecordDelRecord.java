/*
 * Serves the replies of both listed delete calls. It keeps only status and text, as private
 * strings behind getters, and reads no result.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of Record/delRecord (ApiService.getRecordDelRecord);
 * record/delRecord (ApiService.deleteTheRecode).
 */
public class H_RecordDelRecord implements Serializable {
    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
