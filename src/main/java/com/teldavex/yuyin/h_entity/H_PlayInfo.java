/*
 * Describes the index reply as status and text over a result with three lists: categories, game
 * entries and chat rooms. Each category and game entry carries a link_url alongside its image.
 * Each chat room group wraps its own list of room entries. All leaf values are strings, and the
 * leaf beans expose getters only.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/newIndex (ApiService.getPlayInfo).
 */
public class H_PlayInfo implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public static class ResultBean implements Serializable {
        private List<CatListBean> cat_list;
        private List<GameIndexBean> game_index;
        /**
         * Each ChatRoomBean is itself a group holding a list, so reaching one room takes two list
         * steps: chat_room, then list.
         */
        private List<ChatRoomBean> chat_room;

        public static class CatListBean implements Serializable {
            private String cat_id;
            private String cat_name;
            private String homeimg_url;
            private String link_url;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getHomeimg_url() {
                return homeimg_url;
            }

            public String getLink_url() {
                return link_url;
            }
        }

        public static class GameIndexBean implements Serializable {
            private String image_url;
            private String link_url;

            public String getImage_url() {
                return image_url;
            }

            public String getLink_url() {
                return link_url;
            }
        }

        public static class ChatRoomBean implements Serializable {
            private List<ListBean> list;

            public static class ListBean implements Serializable {
                private String color;
                private String icon;
                private String name;
                /**
                 * Kept as a string like room_id, so any check on it compares text.
                 */
                private String permission;
                private String room_id;
                /**
                 * Each room entry pairs type_name with a color string and an icon, the same trio
                 * found on H_RoomList's room entries.
                 */
                private String type_name;

                public String getColor() {
                    return color;
                }

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                public String getPermission() {
                    return permission;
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
