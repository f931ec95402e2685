/*
 * Like the first-step model, it holds just status and text and has no result object.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of user/updateTwoPayPass (ApiService.getAlterPasswordTwo).
 */
public class H_AlterPasswordTwo implements Serializable {
    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
