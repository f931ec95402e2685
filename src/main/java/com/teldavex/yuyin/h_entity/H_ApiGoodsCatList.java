/*
 * Goods category reply whose result is a list directly, not an object. The list forms a two-level
 * tree: each top category holds a child_list of leaf categories, and leaves have no further list.
 * All ids and flags are strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of skill/goodsCatList (ApiService.getGoodsCatList).
 */
public class H_ApiGoodsCatList implements Serializable {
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
        private String cat_id;
        private String cat_name;
        /**
         * Leaf categories carry their own cat_id. The list may be null when a category has no
         * children in the reply.
         */
        private List<CatlistBean> child_list;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<CatlistBean> getChild_list() {
            return child_list;
        }

        public static class CatlistBean implements Serializable {
            private String cat_id;
            private String cat_name;
            /**
             * is_apply and is_yule are strings, so check them by comparing text, not as booleans.
             */
            private String is_apply;
            private String is_yule;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getIs_apply() {
                return is_apply;
            }

            public String getIs_yule() {
                return is_yule;
            }
        }
    }
}
