/*
 * Models a reply made of status, text and a Result holding counters and a code.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_robOrderBindInfo implements Serializable {

    /**
     * status : 0
     * text : 购买权限不足
     * result : {"fast_id":7,"pushCount":2,"time":300,"count":110,"type":9,"code":-1,"is_room":"0"}
     */

    public String status;
    public String text;
    public Result result;

    /**
     * The sample shows JSON numbers such as code -1 and time 300, yet every field is a String.
     * Compare code against "-1" or parse it first.
     */
    public static class Result implements Serializable{
        /**
         * fast_id : 7
         * pushCount : 2
         * time : 300
         * count : 110
         * type : 9
         * code : -1
         * is_room : 0
         */

        public String fast_id;
        public String pushCount;
        public String time;
        public String count;
        public String type;
        public String code;
        public String is_room;
    }
}
