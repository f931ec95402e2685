/*
 * Blacklist reply: result carries paging values lastSequence and page_count, both strings, plus a
 * list of users with head_pic, nickname and user_id. status and text are held but only getResult
 * is exposed.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of message/blackList (ApiService.getBlackListEntity).
 */
public class H_BlackListEntity implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String lastSequence;
        private List<ListBean> list;
        /**
         * A string: parse it before comparing against a page number, since text comparison orders
         * "10" before "9".
         */
        private String page_count;

        public String getLastSequence() {
            return lastSequence;
        }

        /**
         * Null when the reply omits it, so check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getPage_count() {
            return page_count;
        }

        public static class ListBean implements Serializable {
            private String head_pic;
            private String nickname;
            private String user_id;

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
