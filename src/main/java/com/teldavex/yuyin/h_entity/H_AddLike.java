/*
 * Like reply: status and text plus a result that carries the updated count as a string.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of video/addLike (ApiService.getAddLike).
 */
public class H_AddLike implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        /**
         * Text: parse it before numeric comparison. If the reply has no result, getResult returns
         * null.
         */
        private String count;

        public String getCount() {
            return count;
        }
    }
}
