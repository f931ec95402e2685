/*
 * Serializable holder of bank names: a list whose entries each wrap one name string. There are no
 * setters, so values come only from deserialization.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Banks the user can withdraw to (result of user/getBankName).
 */
public class BankList implements Serializable {
    /**
     * Null when the reply omits the field, so check before iterating.
     */
    private ArrayList<BankNameBean> bank_name;

    public ArrayList<BankNameBean> getBank_name() {
        return bank_name;
    }

    public static class BankNameBean implements Serializable {
        private String bank_name;

        public String getBank_name() {
            return bank_name;
        }
    }
}
