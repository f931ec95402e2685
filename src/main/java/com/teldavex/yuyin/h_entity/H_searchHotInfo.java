/*
 * Models a search reply whose Result holds three lists, roomsearch, usearch and ulike, all of one
 * item type.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_searchHotInfo implements Serializable{


    /**
     * status : 1
     * text : 成功
     * result : {"roomsearch":[{"user_id":"1","nickname":"皇家马德里1","room_name":"皇家马德里22房间","perfect_number":"8"}],"usearch":[{"user_id":"1","seller_id":"2","nickname":"皇家马德里"}],"ulike":[{"user_id":"1","seller_id":"2","nickname":"皇家马德里","room_id":"1","perfect_number":"8"},{"user_id":"1","seller_id":"2","nickname":"皇家马德里","room_id":"1","perfect_number":"8"}]}
     */

    public String status;
    public String text;
    public Result result;

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing H_searchHotInfo and
     * must be created through one, as outer.new Result().
     */
    public class Result implements Serializable{

        public List<item> roomsearch;
        public List<item> usearch;
        public List<item> ulike;

    }
    /**
     * Shared by all three lists, so each entry fills only some fields, and room_name, seller_id or
     * room_id may be null.
     */
    public static class item implements Serializable{
        /**
         * user_id : 1
         * nickname : 皇家马德里1
         * room_name : 皇家马德里22房间
         * perfect_number : 8
         */

        public String user_id;
        public String seller_id;
        public String nickname;
        public String room_name;
        public String perfect_number;
        public String room_id;
    }
}
