/*
 * Has the same shape as H_searchHotInfo: a status, a text and a Result holding roomsearch, usearch
 * and ulike lists of item. The two are distinct types, so an instance of one cannot be assigned to
 * the other.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class searchHotInfo implements Serializable{


    /**
     * status : 1
     * text : 成功
     * result : {"roomsearch":[{"user_id":"1","nickname":"皇家马德里","room_name":"皇家马德里房间","perfect_number":"80"}],"usearch":[{"user_id":"1","seller_id":"2","nickname":"皇家马德里"}],"ulike":[{"user_id":"1","seller_id":"2","nickname":"皇家马德里","room_id":"1","perfect_number":"8"},{"user_id":"1","seller_id":"2","nickname":"皇家马德里","room_id":"1","perfect_number":"8"}]}
     */

    public String status;
    public String text;
    public Result result;

    /**
     * Non-static inner class, so creating one needs an enclosing searchHotInfo instance.
     */
    public class Result implements Serializable{

        public List<item> roomsearch;
        public List<item> usearch;
        public List<item> ulike;

    }
    public static class item implements Serializable{
        public String user_id;
        public String seller_id;
        public String nickname;
        public String room_name;
        public String perfect_number;
        public String room_id;
    }
}
