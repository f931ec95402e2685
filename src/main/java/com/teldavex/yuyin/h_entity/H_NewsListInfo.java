/*
 * Holds a message-centre response: status and msg, plus a result with per-kind counts, a read flag
 * and a list of items.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息， 订单消息，通告
 */
public class H_NewsListInfo implements Serializable {

    public String status;
    /**
     * The text field is named msg here, not text as in most other responses.
     */
    public String msg;

    public resultData result;

    public static class resultData implements Serializable {

        public String isread;

        /**
         * The counts are strings and must be parsed before any sum or badge logic.
         */
        public String sys_count;
        public String order_count;
        public String record_count;

        public List<item> list;
    }

    /**
     * Also used as the element type of H_GreetListInfo.result, so changes here affect both
     * responses.
     */
    public static class item implements Serializable {
        public String id;
        public String title;
        public String head_pic;
        public String seller_id;
        public String nickname;
        public String content;
        public String created;
        public String msg_url;
        public String add_time;

        public String is_stick;
        public String stick_time;

        public String perfect_number;
        public String msg_num;


    }
}
