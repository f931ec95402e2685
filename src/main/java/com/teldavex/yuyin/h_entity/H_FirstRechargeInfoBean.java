/*
 * Holds the first-recharge award reply: a status, a text and a ResultBean whose gift list gives
 * each gift's goods name and image.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gift/firstPrize (ApiService.getFirstRechargeAward).
 */
public class H_FirstRechargeInfoBean implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public static class ResultBean implements Serializable {
        private List<GiftListBean> gift_list;

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public static class GiftListBean implements Serializable {
            /**
             * Each gift has only a name and an image as text; no count or price is kept.
             */
            private String goods_name;
            private String image;

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
