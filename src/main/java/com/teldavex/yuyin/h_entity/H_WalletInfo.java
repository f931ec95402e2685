/*
 * Holds a wallet response: a status, a text message and a nested ResultBean of balances. Both
 * classes keep private fields behind public getters and setters. Every value is a String, numeric
 * ones included, so a caller reading gold "10" must parse it before doing arithmetic. Both classes
 * are Serializable, so an instance can be passed whole, nested bean included.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_WalletInfo implements Serializable{


    /**
     * status : 1
     * text : 请求数据成功
     * result : {"gold":"10","gold_url":"","user_money":"0","diamond_money":"0","wages_money":"0","coupon_count":"0"}
     */

    private String status;
    private String text;
    /**
     * Stays null until setResult is called, and getResult returns whatever was set, so callers
     * check for null before reading balances.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing H_WalletInfo. It must stay
     * Serializable, or serializing a non-null outer result fails with NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        /**
         * gold : 10
         * gold_url :
         * user_money : 0
         * diamond_money : 0
         * wages_money : 0
         * coupon_count : 0
         */

        private String gold;
        private String gold_url;
        private String user_money;
        private String diamond_money;
        private String wages_money;
        private String coupon_count;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getGold_url() {
            return gold_url;
        }

        public void setGold_url(String gold_url) {
            this.gold_url = gold_url;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getDiamond_money() {
            return diamond_money;
        }

        public void setDiamond_money(String diamond_money) {
            this.diamond_money = diamond_money;
        }

        public String getWages_money() {
            return wages_money;
        }

        public void setWages_money(String wages_money) {
            this.wages_money = wages_money;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }
    }
}
