/*
 * Holds the renew reply: status and text, then a result with gold, link_url and room_id strings,
 * all read through getters.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of chat/renewDiamondChatRoom (ApiService.getRenewChatRoom).
 */
public class H_RenewChatRoom implements Serializable {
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
         * Kept as a string, so any amount check needs parsing first and must allow for null.
         */
        private String gold;
        private String link_url;
        private String room_id;

        public String getGold() {
            return gold;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getRoom_id() {
            return room_id;
        }
    }
}
