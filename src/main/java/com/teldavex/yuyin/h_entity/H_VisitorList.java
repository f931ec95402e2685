/*
 * Holds a list response with a String status, a message and a list of entries, each with a user
 * id, nickname, picture, number and two time strings. Both classes are getter/setter beans over
 * private fields. Neither overrides toString, so printing an instance shows only the default
 * class-and-hash form.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_VisitorList implements Serializable {

    private String status;
    private String text;
    /**
     * getResult returns this list itself, so callers share it with the bean; it stays null until
     * setResult is called.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested entry; visit_time and update_time are both Strings, so ordering entries by
     * time needs parsing.
     */
    public static class ResultBean implements Serializable {

        private String user_id;
        private String nickname;
        private String head_pic;
        private String perfect_number;
        private String visit_time;
        private String update_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPerfect_number() {
            return perfect_number;
        }

        public void setPerfect_number(String perfect_number) {
            this.perfect_number = perfect_number;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }


        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public void setVisit_time(String visit_time) {
            this.visit_time = visit_time;
        }


    }
}
