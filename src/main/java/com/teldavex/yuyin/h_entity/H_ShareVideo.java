/*
 * Carries the share data for a video: status and text, plus a result holding content, image, title
 * and url. Its shape matches H_ShareIndex field for field, but the two types are separate and not
 * interchangeable.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of video/shareVideo (ApiService.getShareVideo).
 */
public class H_ShareVideo implements Serializable {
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

    /**
     * Every getter here returns null until its field is filled.
     */
    public static class ResultBean implements Serializable {
        private String content;
        private String image;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
