/*
 * Holds the reply of the seller-title request. It has a status and text, plus a list of groups,
 * each with a location and its heroes (icon, name and id). Only getters exist, so the private
 * fields can only be filled reflectively, and on a fresh instance every getter returns null.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of skill/newHeroList (ApiService.getSellerTitleEntity).
 */
public class H_SellerTitleEntity implements Serializable {
    /**
     * Kept as a String, so callers compare it with equals rather than ==.
     */
    private String status;
    private String text;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        private List<HeroBean> hero;
        private String location;

        public List<HeroBean> getHero() {
            return hero;
        }

        public String getLocation() {
            return location;
        }

        public static class HeroBean implements Serializable {
            private String hero_icon;
            private String hero_name;
            private String id;

            public String getHero_icon() {
                return hero_icon;
            }

            public String getHero_name() {
                return hero_name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
