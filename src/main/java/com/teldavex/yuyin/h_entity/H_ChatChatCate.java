/*
 * Room category reply with two independent lists: buy_list of id and title pairs, and cat_list of
 * id and name pairs. Nothing here links entries across the two lists.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/chatRoomCate (ApiService.getchatChatCate).
 */
public class H_ChatChatCate implements Serializable {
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
         * Either list is null rather than empty when the reply omits it.
         */
        private List<BuyListBean> buy_list;
        private List<CatListBean> cat_list;

        public List<BuyListBean> getBuy_list() {
            return buy_list;
        }

        public List<CatListBean> getCat_list() {
            return cat_list;
        }

        public static class BuyListBean implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class CatListBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
