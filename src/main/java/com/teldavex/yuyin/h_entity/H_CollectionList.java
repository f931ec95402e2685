/*
 * Carries only the status and text of the collection reply; no result body is kept.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of chat/collectionList (ApiService.collectionList).
 */
public class H_CollectionList implements Serializable {
    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
