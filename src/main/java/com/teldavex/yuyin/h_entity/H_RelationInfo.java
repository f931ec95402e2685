/*
 * Holds a response with a list of user rows, each a flat set of twenty-one string fields. Result
 * is a non-static inner class, so each row keeps a reference to its enclosing response, must be
 * created through one and is serialized with it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_RelationInfo implements Serializable {


    public String status;
    public String text;
    public List<Result> result;

    public class Result implements Serializable {
        public String follow_id;
        public String color;
        public String type;
        public String head_pic;
        public String user_id;
        public String nickname;
        public String name;
        public String sex;
        public String seller_id;
        public String room_id;
        public String province;
        public String city;
        public String visit_time;
        public String update_time;
        /**
         * Kept as text, so any follow check compares strings, not booleans.
         */
        public String Isfollow;
        public String chat_number;
        public String perfect_number;
        public String adminName;
        public String icon;
        public String owner;
        public String user_type;
    }
}
