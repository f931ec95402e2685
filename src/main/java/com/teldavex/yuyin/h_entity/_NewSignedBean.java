/*
 * Models the newcomer sign-in reply: an int status and text around a result with a room_id and a
 * list of gifts, each with image_url, name and an int num.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of newcomer/tosign (ApiService.signForNewCustomers).
 */
public class _NewSignedBean implements Serializable {
    private int status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        private List<GiftListBean> gift_list;
        /**
         * A String here, while RankGiftBean holds room_id as an int, so converting between them
         * needs parsing.
         */
        private String room_id;

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public String getRoom_id() {
            return room_id;
        }

        public static class GiftListBean implements Serializable {
            private String image_url;
            private String name;
            /**
             * 0 when the reply omits it.
             */
            private int num;

            public String getImage_url() {
                return image_url;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
