/*
 * Models the home title reply: a status code, and a result with ad entries, category entries that
 * carry an image, and a today-hot block that lists rooms plus a more link. None of its nested
 * classes are shared with HSitleBean, whose category entries use id and name and implement
 * H_ICategory instead, so an entry of one cannot stand in for the other.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/index (ApiService.loadHomeTitle).
 */
public class H_TitleBean implements Serializable {
    private int status;
    private String text;
    /**
     * result is null when the reply lacks it; every getter passes its field through unchanged.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean implements Serializable {
        private List<AdListBean> ad_list;
        private List<IndexTypeBean> index_type;
        /**
         * today_hot is a single object, not a list; its room entries sit one level lower, in data.
         */
        private TodayHotBean today_hot;

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public List<IndexTypeBean> getIndex_type() {
            return index_type;
        }

        public TodayHotBean getToday_hot() {
            return today_hot;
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

        public static class IndexTypeBean implements Serializable {
            /**
             * Category ids are kept as strings under cate_id.
             */
            private String cate_id;
            private String image;
            private String name;

            public String getCate_id() {
                return cate_id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }

        public static class TodayHotBean implements Serializable {
            private List<DataBean> data;
            /**
             * more_url belongs to the whole block, not to any single room entry.
             */
            private String more_url;

            public List<DataBean> getData() {
                return data;
            }

            public String getMore_url() {
                return more_url;
            }

            public static class DataBean implements Serializable {
                /**
                 * All four room fields are strings, including room_id, so they need parsing before
                 * any numeric use.
                 */
                private String account;
                private String room_id;
                private String room_name;
                private String room_pic;

                public String getAccount() {
                    return account;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getRoom_name() {
                    return room_name;
                }

                public String getRoom_pic() {
                    return room_pic;
                }
            }
        }
    }
}
