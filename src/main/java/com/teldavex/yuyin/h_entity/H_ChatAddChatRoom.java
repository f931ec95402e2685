/*
 * Reply to adding a chat room. Its result carries one room_id string.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of chat/addDiamondChatRoom (ApiService.getChatAddChatRoom).
 */
public class H_ChatAddChatRoom implements Serializable {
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
         * Read through getResult, which is null when the reply has no result object, so check it
         * first.
         */
        private String room_id;

        public String getRoom_id() {
            return room_id;
        }
    }
}
