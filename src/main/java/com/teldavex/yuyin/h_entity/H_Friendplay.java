/*
 * Holds the friend play reply: a status, a text and a ResultBean with a count and a list of
 * ListBean rows, each pairing a nickname and avatar with a room id, room image, colour and type.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/friendplay (ApiService.getFriendplay).
 */
public class H_Friendplay implements Serializable {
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
         * count is text kept apart from list, so it is not the list's size and must be parsed
         * before any arithmetic.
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
            private String color;
            private String head_pic;
            private String nickname;
            private String room_id;
            private String room_img;
            /**
             * type and color are raw text from the reply; this class does not check or map their
             * values.
             */
            private String type;

            public String getColor() {
                return color;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_img() {
                return room_img;
            }

            public String getType() {
                return type;
            }
        }
    }
}
