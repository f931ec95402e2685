/*
 * Models a paged waiting-room reply: a status code, a result list of rooms with chat type, icon,
 * nickname and numeric ids, and a meta object that gives the page size.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/waitroomlist (ApiService.loadOnMacDetail).
 */
public class H_HomeMoreBean implements Serializable {
    private int status;
    private String text;
    /**
     * result is a list itself here, not an object wrapping lists, and it is null when the reply
     * lacks it.
     */
    private List<DataBean> result;
    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {
        private String chat_type;
        private String icon;
        private String nickname;
        private int room_id;
        private int user_id;

        public String getChat_type() {
            return chat_type;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getUser_id() {
            return user_id;
        }
    }

    public static class MetaBean implements Serializable {
        /**
         * Stays 0 when the reply has no perPage.
         */
        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
