/*
 * Models the video tag list reply, with an int status, text and a list of tags carrying an id and
 * a name.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of video/tagList (ApiService.tagList).
 */
public class H_VideoTagListInfo implements Serializable {
    private int status;
    private String text;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        /**
         * Defaults to false for each tag unless the reply sets it; setIsCheck lets the client
         * track which tags are selected.
         */
        private boolean isCheck;
        private String tag_id;
        private String tag_name;

        public boolean getIsCheck() {
            return isCheck;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
