/*
 * Models a search reply whose Result holds room and users lists sharing one item type.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class SearchListInfo implements Serializable {


    /**
     * status : 1
     * text : 成功
     */

    public String status;
    public String text;
    public Result result;


    /**
     * Non-static inner class, so it can only be created through an enclosing SearchListInfo, as
     * outer.new Result().
     */
    public class Result implements Serializable{

        public List<item> room;
        public List<item> users;

    }
    /**
     * One type serves both lists, so fields such as roomNum or seller_id may be null for entries
     * that do not carry them.
     */
    public static class item implements Serializable{
        /**
         * type : 1
         * name : 正在直播
         * roomNum : 561135
         * id : 129
         * head_pic : /Uploads/Picture/2018-05-16/5afb9c76eab09.jpg
         */

        public String type;
        public String nickname;
        public String name;
        public String roomNum;
        public String id;
        public String titleName;
        public String head_pic;
        public String user_type;
        public String perfect_number;
        public String seller_id;
        }
}
