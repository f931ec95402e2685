/*
 * Hot-room reply model: status and text, a result with the hot-room list and a separate room id,
 * and paging meta. Every value except perPage is a string, so callers parse counts themselves.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/get_hot_room (ApiService.get_hot_room).
 */
public class HSChatList implements Serializable {
    /**
     * Kept as a String here, whereas H_AudioPageInfo types status as int, so comparisons differ
     * between the two models.
     */
    private String status;
    private String text;
    private ResultBean result;
    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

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
        private List<HotRoomBean> hot_room;
        /**
         * This result-level room_id is separate from the room_id carried by each HotRoomBean.
         */
        private String room_id;

        public List<HotRoomBean> getHot_room() {
            return hot_room;
        }

        public String getRoom_id() {
            return room_id;
        }

        public static class HotRoomBean implements Serializable {
            /**
             * Text, not a number: parse before arithmetic, and expect NumberFormatException on
             * non-numeric input.
             */
            private String member_count;
            private String nickname;
            private String room_id;
            private String room_name;
            private String room_pic;
            /**
             * Stored as raw text. Converting it, for example with Color.parseColor, is up to the
             * caller and throws on a malformed value.
             */
            private String type_color;
            private String type_name;

            public String getMember_count() {
                return member_count;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_pic() {
                return room_pic;
            }

            public String getType_color() {
                return type_color;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }

    public static class MetaBean implements Serializable {
        /**
         * A primitive int, so a missing field reads as 0 rather than null. Guard any division by
         * it.
         */
        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
