/*
 * Holds the recommendation reply, whose result is a list of user entries rather than a single
 * object. Each entry has head_pic, nickname, online_status, reg_time and user_id as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of message/newRecom (ApiService.getNewRecom).
 */
public class H_NewRecom implements Serializable {
    private String status;
    private String text;
    /**
     * Declared as a List of ResultBean, so readers iterate the entries instead of calling a nested
     * getter; it stays null when never set.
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
        private String head_pic;
        private String nickname;
        private String online_status;
        private String reg_time;
        private String user_id;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOnline_status() {
            return online_status;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
