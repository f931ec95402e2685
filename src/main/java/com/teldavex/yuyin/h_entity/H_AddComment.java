/*
 * Add-comment reply with status and text. result is typed Object, so it holds whatever structure
 * was deserialized, and callers need a type check before using it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of video/addComment (ApiService.getAddComment).
 */
public class H_AddComment implements Serializable {
    private String status;
    private String text;
    private Object result;

    public Object getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
