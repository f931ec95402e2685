/*
 * Models the newcomer sign-in info: a status code and a result listing sign entries, each with its
 * own sign_status and a list of gifts. Each gift carries name, image, count and unit as strings,
 * plus its own sign_status.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of newcomer/signinfo (ApiService.loadFreshSignData).
 */
public class H_FresherSignBean implements Serializable {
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
        private List<SignListBean> sign_list;

        public List<SignListBean> getSign_list() {
            return sign_list;
        }

        public static class SignListBean implements Serializable {
            /**
             * GiftListBean is also the gift type of H_FresherSignedBean, so changing it changes
             * both replies.
             */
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
                private String name;
                /**
                 * num is a string, so a count must be parsed before any arithmetic.
                 */
                private String num;
                /**
                 * This is the one field in these beans with a setter, so a gift's sign state can
                 * be changed on the client after decoding, without a new reply.
                 */
                private int sign_status;
                private String unit;

                public String getImage_url() {
                    return image_url;
                }

                public String getName() {
                    return name;
                }

                public String getNum() {
                    return num;
                }

                public int getSign_status() {
                    return sign_status;
                }

                public String getUnit() {
                    return unit;
                }

                public void setSign_status(int sign_status) {
                    this.sign_status = sign_status;
                }
            }
        }
    }
}
