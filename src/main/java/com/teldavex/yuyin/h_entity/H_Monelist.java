/*
 * Holds the reply in three levels: status and text at the top, then a result with the package
 * list, the my_diamond balance and the payment options, then one small bean per package or option.
 * Fields are private, so callers read them through the getters. After the object is filled, only a
 * payment option's isClick and user_money can be changed. Every nested type also implements
 * Serializable, which Java serialization needs for each object reached through a non-transient
 * field.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of recharge/diamondMonelist (ApiService.getMonelist).
 */
public class H_Monelist implements Serializable {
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
        /**
         * Kept as a String like the other numeric-looking fields here, so callers must parse it
         * and handle null when the key is absent.
         */
        private String my_diamond;
        private List<PayListBean> pay_list;

        public List<ListBean> getList() {
            return list;
        }

        public String getMy_diamond() {
            return my_diamond;
        }

        public List<PayListBean> getPay_list() {
            return pay_list;
        }

        public static class PayListBean implements Serializable {
            private String icon;
            /**
             * Starts false, and within this class only setIsClick changes it; the getter is named
             * getIsClick to match the field.
             */
            private boolean isClick;
            private String name;
            private String pay_code;
            private String pay_name;
            private String user_money;

            public String getIcon() {
                return icon;
            }

            public boolean getIsClick() {
                return isClick;
            }

            public String getName() {
                return name;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getPay_name() {
                return pay_name;
            }

            public String getUser_money() {
                return user_money;
            }

            public void setIsClick(boolean isClick) {
                this.isClick = isClick;
            }

            public void setUser_money(String user_money) {
                this.user_money = user_money;
            }
        }

        public static class ListBean implements Serializable {
            private String amount;
            private String is_large;

            public String getAmount() {
                return amount;
            }

            public String getIs_large() {
                return is_large;
            }
        }
    }
}
