/*
 * Has the same shape as H_Monelist: status and text, then a result holding the amount list, a
 * my_money balance and the payment options. The payment options reuse
 * H_Monelist.ResultBean.PayListBean rather than a type of their own, so a change to that class
 * changes this reply too.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/rechargeMoneyList (ApiService.getMoneyList).
 */
public class H_MoneyList implements Serializable {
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
        private List<ListBean> list;
        private String my_money;
        private List<H_Monelist.ResultBean.PayListBean> pay_list;

        public List<ListBean> getList() {
            return list;
        }

        public String getMy_money() {
            return my_money;
        }

        public List<H_Monelist.ResultBean.PayListBean> getPay_list() {
            return pay_list;
        }

        public static class ListBean implements Serializable {
            private String amount;
            /**
             * Unlike H_Monelist's list entries, each entry here also carries an id string next to
             * amount and is_large.
             */
            private String id;
            private String is_large;

            public String getAmount() {
                return amount;
            }

            public String getId() {
                return id;
            }

            public String getIs_large() {
                return is_large;
            }
        }
    }
}
