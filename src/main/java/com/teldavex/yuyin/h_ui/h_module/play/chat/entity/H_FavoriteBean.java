/*
 * Models the favorites reply as a status code plus one result object holding three lists: browsed
 * rooms, collected rooms and waiting rooms. Every getter returns its field as is, with no default,
 * so a missing list or result reaches the caller as null. The nested beans have no setters, and
 * all their ids stay strings.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/collectionList (ApiService.loadHomeChatFavoritePage).
 */
public class H_FavoriteBean implements Serializable {
    private int status;
    /**
     * text has no getter, so only the status code is readable from outside.
     */
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean implements Serializable {
        /**
         * Any of these three lists can be null on its own; check each one before iterating.
         */
        private List<BrowseListBean> browse_list;
        private List<CollectListBean> collect_list;
        private List<WaitRoomlistBean> wait_roomlist;

        public List<BrowseListBean> getBrowse_list() {
            return browse_list;
        }

        public List<CollectListBean> getCollect_list() {
            return collect_list;
        }

        public List<WaitRoomlistBean> getWait_roomlist() {
            return wait_roomlist;
        }

        public static class BrowseListBean implements Serializable {
            private String icon;
            /**
             * room_id is a string; a caller that needs a number must parse it and handle a
             * non-numeric value.
             */
            private String room_id;
            private String room_name;

            public String getIcon() {
                return icon;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }
        }

        public static class CollectListBean implements Serializable {
            private String icon;
            /**
             * A collected room carries both icon and icon_img, read through separate getters.
             */
            private String icon_img;
            private String nickname;
            private String roomNum;
            private String room_id;
            private String room_name;
            private String type_name;

            public String getIcon() {
                return icon;
            }

            public String getIcon_img() {
                return icon_img;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRoomNum() {
                return roomNum;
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

        public static class WaitRoomlistBean implements Serializable {
            private String icon;
            private String nickname;
            private String room_id;
            /**
             * user_id and room_id are strings here, while H_HomeMoreBean's entries hold them as
             * ints, so values from the two replies need converting before they are compared.
             */
            private String user_id;

            public String getIcon() {
                return icon;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
