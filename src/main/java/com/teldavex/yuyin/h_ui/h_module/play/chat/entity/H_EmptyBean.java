/*
 * Holds only the status code and text of a reply that has no result; only status has a getter.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.entity;

import java.io.Serializable;

/**
 * Reply of chat/clearRoom (ApiService.clearRecentBrowse);
 * message/feedback (ApiService.submitFeedBack).
 */
public class H_EmptyBean implements Serializable {
    private int status;
    private String text;

    public int getStatus() {
        return status;
    }
}
