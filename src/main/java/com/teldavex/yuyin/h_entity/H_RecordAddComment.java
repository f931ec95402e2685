/*
 * Holds only the reply's status and text. Both are private strings read through getters, and this
 * class gives no way to set them.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of Record/addComment (ApiService.getRecordAddComment).
 */
public class H_RecordAddComment implements Serializable {
    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
