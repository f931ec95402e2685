/*
 * Holds a guild search reply: an int status, a text and a list of ResultBean guilds, each with an
 * id, name, thumbnail and its own int status.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Guild search result (user/searchGuild). ResultBean is also the result of H_GuildResultBean.
 */
public class H_GuildListBean implements Serializable {
    /**
     * status is an int here, unlike the String status of the chat and video replies, so callers
     * compare it as a number.
     */
    private int status;
    private String text;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String guild_id;
        private String guild_name;
        private String thumb;
        /**
         * This row status is separate from the reply's status, and it is the only field with a
         * setter, so a caller can change it in place.
         */
        private int status;

        public String getGuild_id() {
            return guild_id;
        }

        public String getGuild_name() {
            return guild_name;
        }

        public String getThumb() {
            return thumb;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
