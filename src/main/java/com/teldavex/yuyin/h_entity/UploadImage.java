/*
 * Holds the image-upload reply: status and text as Strings and a result list of Strings, all null
 * until filled.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/uploadImage (ApiService.uploadImage).
 */
public class UploadImage implements Serializable {
    private String status;
    private String text;
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
