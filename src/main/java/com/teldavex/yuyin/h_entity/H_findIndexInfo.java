/*
 * Models the find-index reply: an int status and text around a result with three parts. These are
 * a list of ads (ad_code, ad_link), one img_info, and a list of rank entries; img_info and each
 * rank entry hold an img_url and a url. All classes are Serializable and expose only getters, so
 * nothing here changes a parsed value.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of findplay/findIndex (ApiService.findIndex).
 */
public class H_findIndexInfo implements Serializable {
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
        private List<AdListBean> ad_list;
        /**
         * A single object rather than a list, so it is null when the reply omits it.
         */
        private ImgInfoBean img_info;
        private List<RankListBean> rank_list;

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public ImgInfoBean getImg_info() {
            return img_info;
        }

        public List<RankListBean> getRank_list() {
            return rank_list;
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

        public static class RankListBean implements Serializable {
            private String img_url;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Same fields as RankListBean but a separate type, so one cannot be assigned to the other.
         */
        public static class ImgInfoBean implements Serializable {
            private String img_url;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
