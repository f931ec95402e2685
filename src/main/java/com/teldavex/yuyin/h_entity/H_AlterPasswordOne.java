/*
 * Carries only a status and a text message, with no result payload to read.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of user/updateFirstPayPass (ApiService.getAlterPasswordOne).
 */
public class H_AlterPasswordOne implements Serializable {
    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
