/*
 * Holds one page of video comments: a status and a text, then a ResultBean with a count and a list
 * of ListBean comments, each giving its time, content, author nickname and avatar.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of video/commentList (ApiService.getCommentList).
 */
public class H_CommentList implements Serializable {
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
         * count is text stored beside list, and nothing here ties it to list.size(); a count of
         * "40" can come with a page of ten rows.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String add_time;
            private String content;
            private String head_pic;
            private String nickname;

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
