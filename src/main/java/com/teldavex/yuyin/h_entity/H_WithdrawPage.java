/*
 * Holds the withdraw-page reply: status, text and a result with alipay, my_wage and rule values,
 * all Strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of user/withdrawPage (ApiService.getWithdrawPage).
 */
public class H_WithdrawPage implements Serializable {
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
        private String alipay;
        /**
         * Kept as a String, so it must be parsed before any numeric use.
         */
        private String my_wage;
        private String rule;

        public String getAlipay() {
            return alipay;
        }

        public String getMy_wage() {
            return my_wage;
        }

        public String getRule() {
            return rule;
        }
    }
}
