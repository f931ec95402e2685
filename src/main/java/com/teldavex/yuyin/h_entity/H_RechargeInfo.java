/*
 * Holds a status, a message and a list of entries with id, amount and give_amount strings plus a
 * boolean is_pro, all as public fields with no logic.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_RechargeInfo implements Serializable {


    public String status;
    public String text;
    public List<Result> result;


    public static class Result implements Serializable {
        public String id;
        public String amount;
        public String give_amount;
        public boolean is_pro;
    }


}
