/*
 * Models the announce-result reply: an int status, text and a list of entries. Each entry has an
 * id, nickname and head_pic, a girl_nickname and girl_pic, and its own int status.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/announceResult (ApiService.announceResult).
 */
public class H_announceResultInfo implements Serializable {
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
         * Distinct from the outer status; its setter lets the client change an entry's state in
         * place, and it is 0 when the reply omits it.
         */
        private int status;
        private String girl_nickname;
        private String girl_pic;
        private String head_pic;
        private String id;
        private String nickname;

        public String getGirl_nickname() {
            return girl_nickname;
        }

        public String getGirl_pic() {
            return girl_pic;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
