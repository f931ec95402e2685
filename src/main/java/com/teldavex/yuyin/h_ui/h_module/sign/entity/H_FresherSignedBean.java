/*
 * Reuses H_FresherSignBean's gift bean for both the list of received gifts and q_info's single
 * gift, so a gift from either reply has the same fields and the same sign_status setter.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a newcomer sign-in (newcomer/tosign): the gifts received, and for an invited user the
 * inviter's extra gift with its note (q_info).
 */
public class H_FresherSignedBean implements Serializable {
    private int status;
    private String text;
    /**
     * result is null when the reply lacks it.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<H_FresherSignBean.ResultBean.SignListBean.GiftListBean> gift_list;
        /**
         * q_info is null when the reply has no such block; check it before reading gift or txt.
         */
        private QInfoBean q_info;
        /**
         * room_id is a string, returned as received.
         */
        private String room_id;

        public List<H_FresherSignBean.ResultBean.SignListBean.GiftListBean> getGift_list() {
            return gift_list;
        }

        public QInfoBean getQ_info() {
            return q_info;
        }

        public String getRoom_id() {
            return room_id;
        }

        public static class QInfoBean implements Serializable {
            private H_FresherSignBean.ResultBean.SignListBean.GiftListBean gift;
            private String txt;

            public H_FresherSignBean.ResultBean.SignListBean.GiftListBean getGift() {
                return gift;
            }

            public String getTxt() {
                return txt;
            }
        }
    }
}
