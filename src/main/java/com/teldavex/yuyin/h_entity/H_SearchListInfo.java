/*
 * Holds a response whose result wraps a list of item rows; one row shape serves every kind of
 * type, so fields a kind does not use stay null.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_SearchListInfo implements Serializable {

    public String status;
    public String text;
    public Result result;



    /**
     * Result is a non-static inner class and needs an enclosing response, while item is static and
     * can be built on its own.
     */
    public class Result  implements Serializable{
        public List<item>list;
    }


    public static class item implements Serializable{
        public String roomNum;
        public String chat_number;
        public String titleName;
        public String id;
        public String icon;
        public String type;             // 1.聊天室 ，2.用户，3.厅主
        public String user_type;
        public String name;
        public String nickname;
        public String perfect_number;
        public String head_pic;
        public String seller_id;

    }
}
