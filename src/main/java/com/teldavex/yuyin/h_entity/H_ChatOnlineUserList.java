/*
 * Holds the online-user list reply, which has a status, a text and a list of ResultBean rows. Each
 * row gives one user's id, nickname, avatar, icon and admin type as text. The reply and its rows
 * have only getters, so the shown code changes nothing after a reply is built. Both are
 * Serializable, so the whole reply serializes as one object graph.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/onlineUserList (ApiService.getChatOnlineUserList).
 */
public class H_ChatOnlineUserList implements Serializable {
    private String status;
    private String text;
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
        private String admin_type;
        private String head_pic;
        private String icon;
        private String nickname;
        private String user_id;

        public String getAdmin_type() {
            return admin_type;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
