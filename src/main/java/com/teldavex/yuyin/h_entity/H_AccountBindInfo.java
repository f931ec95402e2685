/*
 * Holds a response with the account's mobile number and its WeChat and QQ binding flags, all kept
 * as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_AccountBindInfo implements Serializable{
    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable{
        public String mobile;
        public String is_wxbind;
        public String is_qqbind;

    }
}
