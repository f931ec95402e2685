/*
 * Models a player list reply: a status code, a result list of players with category, goods, seller
 * and display fields, and a meta object with the page size. Every player field is a String,
 * including price, sex and rank.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/manito_list (ApiService.loadPlayers);
 * index/manito_more_list (ApiService.loadMorePlayers).
 */
public class H_PlayersBean implements Serializable {
    private int status;
    private String text;
    /**
     * result is null, not empty, when the reply omits it.
     */
    private List<ResultBean> result;
    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean implements Serializable {
        private String cat_name;
        private String goods_id;
        private String head_pic;
        private String nickname;
        private String see_rank;
        private String seller_id;
        private String sex;
        /**
         * shop_price is text; parse it before any arithmetic and expect a failure on a non-numeric
         * value.
         */
        private String shop_price;

        public String getCat_name() {
            return cat_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSee_rank() {
            return see_rank;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getSex() {
            return sex;
        }

        public String getShop_price() {
            return shop_price;
        }
    }

    public static class MetaBean implements Serializable {
        /**
         * 0 when the reply carries no perPage.
         */
        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
