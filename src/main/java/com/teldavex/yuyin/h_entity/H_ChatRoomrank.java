/*
 * Holds the room ranking reply, which has a status, a text and one ResultBean per ranked room with
 * its id, name, category, image, colour, chat number, rank number and rank money.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/roomrank (ApiService.getChatRoomrank).
 */
public class H_ChatRoomrank implements Serializable {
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
        private String cat_name;
        private String chat_number;
        private String color;
        /**
         * rank_money and rank_num are kept as text, so a caller that sorts or sums them must parse
         * them first; sorted as strings, "10" comes before "9".
         */
        private String rank_money;
        private String rank_num;
        private String room_id;
        private String room_img;
        private String room_name;

        public String getCat_name() {
            return cat_name;
        }

        public String getChat_number() {
            return chat_number;
        }

        public String getColor() {
            return color;
        }

        public String getRank_money() {
            return rank_money;
        }

        public String getRank_num() {
            return rank_num;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_img() {
            return room_img;
        }

        public String getRoom_name() {
            return room_name;
        }
    }
}
