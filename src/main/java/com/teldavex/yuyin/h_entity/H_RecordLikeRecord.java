/*
 * Serves both listed like calls; its result is a list of users, each a nickname and user_id pair.
 * Unlike most reply beans here, those entries have setters, so code can build or edit them after
 * the reply is read.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Record/likeRecord (ApiService.getRecordLikeRecord);
 * record/likeRecord (ApiService.likeTheRecord).
 */
public class H_RecordLikeRecord implements Serializable {
    private String status;
    private String text;
    /**
     * A list, not a wrapper object, and null when never filled.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        private String nickname;
        private String user_id;

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
