/*
 * Holds a response whose result carries a ticket id, a token, a code and a nested User block with
 * its own status and message; both nested classes are static.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SMTokenInfo implements Serializable {

    public String status;
    public String text;
    public Result result;


    public static class Result implements Serializable {

        public String ticket_id;
        public String token;
        public String code;
        public User user;


    }


    public static class User implements Serializable {

        public String status;
        public String card_id;
        public String realname;
        public String msg;


    }
}
