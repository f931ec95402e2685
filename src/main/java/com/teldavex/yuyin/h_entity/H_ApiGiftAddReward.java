/*
 * Gift reward reply: status and text plus a result of two string fields, content and
 * perfect_number.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of gift/addReward (ApiService.getGiftAddReward).
 */
public class H_ApiGiftAddReward implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    /**
     * Null when the reply omits result, so check before reading content or perfect_number.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String content;
        private String perfect_number;

        public String getContent() {
            return content;
        }

        public String getPerfect_number() {
            return perfect_number;
        }
    }
}
