/*
 * Models the home header reply: a status and text, and a result holding ads with code and link, a
 * barrage URL, category entries and the head pictures of top users. Its status is a String rather
 * than an int, and text has a getter.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.entity;

import com.teldavex.yuyin.h_ui.h_module.play.H_ICategory;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/index (ApiService.loadHSHomeTitle).
 */
public class HSitleBean implements Serializable {
    /**
     * status is a String, so compare it with equals against the expected code, not with ==.
     */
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
        private List<AdListBean> ad_list;
        private String barrage_url;
        private List<IndexTypeBean> index_type;
        private List<TopUserBean> top_user;

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public String getBarrage_url() {
            return barrage_url;
        }

        public List<IndexTypeBean> getIndex_type() {
            return index_type;
        }

        public List<TopUserBean> getTop_user() {
            return top_user;
        }

        public static class AdListBean implements Serializable {
            private String ad_code;
            private String ad_link;

            public String getAd_code() {
                return ad_code;
            }

            public String getAd_link() {
                return ad_link;
            }
        }

        /**
         * Implementing H_ICategory lets these entries be handed to code typed against that
         * interface.
         */
        public static class IndexTypeBean implements Serializable, H_ICategory {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class TopUserBean implements Serializable {
            /**
             * Only the head picture of each top user is kept.
             */
            private String head_pic;

            public String getHead_pic() {
                return head_pic;
            }
        }
    }
}
