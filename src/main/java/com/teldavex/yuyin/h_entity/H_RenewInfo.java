/*
 * Holds the renew info reply: status and text over a result that names the user (nickname,
 * head_pic), with a days string and a buy list of id and title pairs. Fields are private with
 * getters only.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/renewDiamondInfo (ApiService.getRenewInfo).
 */
public class H_RenewInfo implements Serializable {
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
         * Each option pairs an id with a title, both strings, so the chosen id is passed on as
         * text.
         */
        private List<BuyListBean> buy_list;
        /**
         * A string, not a number, so callers parse it themselves.
         */
        private String days;
        private String head_pic;
        private String nickname;

        public List<BuyListBean> getBuy_list() {
            return buy_list;
        }

        public String getDays() {
            return days;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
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
    }
}
