/*
 * Gift list reply whose result wraps giftList. Each entry holds icon, id, money and name, all as
 * strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gift/rewardList (ApiService.getGiftRewardList).
 */
public class H_ApiGiftRewardList implements Serializable {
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
         * Null rather than empty when the reply omits it, so check before iterating.
         */
        private List<GiftListBean> giftList;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public static class GiftListBean implements Serializable {
            private String icon;
            private String id;
            /**
             * Kept as text: parse it before any arithmetic or sorting. String order puts "10"
             * before "9".
             */
            private String money;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }
        }
    }
}
