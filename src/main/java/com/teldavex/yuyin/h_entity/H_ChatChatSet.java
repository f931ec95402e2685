/*
 * Room settings reply: chat_info holds announcement, name, notice and permission, all strings.
 * manager lists users with head_pic, nickname and user_id.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/chatSet (ApiService.getChatChatSet).
 */
public class H_ChatChatSet implements Serializable {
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
        private ChatInfoBean chat_info;
        /**
         * Null when the reply omits it, so check before iterating or counting managers.
         */
        private List<ManagerBean> manager;

        public ChatInfoBean getChat_info() {
            return chat_info;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        public static class ManagerBean implements Serializable {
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

        public static class ChatInfoBean implements Serializable {
            private String announcement;
            private String name;
            private String notice;
            /**
             * A string; compare it as text rather than parsing it as a flag or number.
             */
            private String permission;

            public String getAnnouncement() {
                return announcement;
            }

            public String getName() {
                return name;
            }

            public String getNotice() {
                return notice;
            }

            public String getPermission() {
                return permission;
            }
        }
    }
}
