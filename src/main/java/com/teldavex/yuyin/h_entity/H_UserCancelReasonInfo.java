/*
 * Holds a response whose result carries a list of reason strings and one deduction string; Result
 * is static.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_UserCancelReasonInfo implements Serializable {


    public String status;
    public String text;
    public Result result;


    public static class Result implements Serializable{
//      reason	array	注销原因列表
        public List<String> reason;
        public String deduction;

        }

    }
