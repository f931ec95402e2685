/*
 * Paged room list reply: result wraps a list of rooms with color, icon, memberCount, ids and names
 * as strings. meta carries perPage as an int. text is held but has no getter here.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/chatList (ApiService.chatList).
 */
public class H_ChatList implements Serializable {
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

    public static class ResultBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String color;
            private String icon;
            /**
             * Named memberCount here but member_count in HSChatList. Field names must match the
             * reply keys exactly, so the two models can't be swapped.
             */
            private String memberCount;
            private String room_id;
            private String room_name;
            private String type_name;

            public String getColor() {
                return color;
            }

            public String getIcon() {
                return icon;
            }

            public String getMemberCount() {
                return memberCount;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }

    public static class MetaBean implements Serializable {
        /**
         * A primitive int that reads as 0 when meta lacks the field, so guard any division by it.
         */
        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
