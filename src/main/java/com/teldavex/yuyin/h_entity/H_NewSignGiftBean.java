/*
 * Holds the sign gift reply as a result, then a list of sign entries, each with its own
 * sign_status and a list of gifts (image_url and num). Unlike most replies here, status and the
 * result's counters are ints, so a missing value reads as 0 rather than null.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of newcomer/signinfo (ApiService.getNewSignGift).
 */
public class H_NewSignGiftBean implements Serializable {
    /**
     * An int, unlike the String status used by the other replies in this package, so comparisons
     * here are numeric.
     */
    private int status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean implements Serializable {
        private int day_num;
        private int newSignStatus;
        private List<SignListBean> sign_list;

        public int getDay_num() {
            return day_num;
        }

        public int getNewSignStatus() {
            return newSignStatus;
        }

        public List<SignListBean> getSign_list() {
            return sign_list;
        }

        public static class SignListBean implements Serializable {
            private List<GiftListBean> gift_list;
            private int sign_status;

            public List<GiftListBean> getGift_list() {
                return gift_list;
            }

            public int getSign_status() {
                return sign_status;
            }

            public static class GiftListBean implements Serializable {
                private String image_url;
                /**
                 * The gift count stays a string even though the counters above are ints.
                 */
                private String num;

                public String getImage_url() {
                    return image_url;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}
