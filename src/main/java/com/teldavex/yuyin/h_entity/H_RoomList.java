/*
 * Holds the room list reply in four levels: status and text, then a result with an ad image and a
 * room list wrapper, then the wrapper's list and page_size, then one entry per room. The ad and
 * the rooms come as separate beans, so a screen that shows both goes through getAd_image and
 * getRoom_list. All values are strings behind getters only.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/roomList (ApiService.getRoomList).
 */
public class H_RoomList implements Serializable {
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
        private AdImageBean ad_image;
        /**
         * A wrapper object rather than a list, so the rooms themselves are at
         * getRoom_list().getList().
         */
        private RoomListBean room_list;

        public AdImageBean getAd_image() {
            return ad_image;
        }

        public RoomListBean getRoom_list() {
            return room_list;
        }

        public static class AdImageBean implements Serializable {
            private String ad_code;
            private String ad_link;

            public String getAd_code() {
                return ad_code;
            }

            public String getAd_link() {
                return ad_link;
            }
        }

        public static class RoomListBean implements Serializable {
            private List<ListBean> list;
            /**
             * A string, so parse it before using it for paging.
             */
            private String page_size;

            public List<ListBean> getList() {
                return list;
            }

            public String getPage_size() {
                return page_size;
            }

            public static class ListBean implements Serializable {
                private String color;
                private String icon;
                /**
                 * Mixes camelCase names (memberCount, roomNum) with underscore names such as
                 * room_id; keep each spelling as it is when editing.
                 */
                private String memberCount;
                private String name;
                private String roomNum;
                private String room_id;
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

                public String getName() {
                    return name;
                }

                public String getRoomNum() {
                    return roomNum;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getType_name() {
                    return type_name;
                }
            }
        }
    }
}
