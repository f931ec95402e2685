/*
 * Mirrors a WebSocket push whose result is a list of ResultInfo entries. Fields are public with no
 * accessors, so callers read and write them directly. The list may hold any number of entries and
 * is null until assigned, so iterate only after a null check.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_WebSocketDanmaku implements Serializable {


    /**
     * result : [{"barrage_id":"6","room_id":"1","type":"500","content":"占位","send_user":"66","gift_num":"1","icon":"","send_pic":"/Uploads/Picture/Default_avatar_male@3x.png","receiver_pic":"/Uploads/Picture/Default_avatar_male@3x.png","receive_user":"66"}]
     * type : WebScoket
     * push_type : Barrage_Msg
     */

    public List<ResultInfo> result;
    public String type;
    public String push_type;

    /**
     * Every field is a String, including counts such as gift_num "1" and every id.
     */
    public static class ResultInfo implements Serializable{
        /**
         * barrage_id : 6
         * room_id : 1
         * type : 500
         * content : 占位
         * send_user : 66
         * gift_num : 1
         * icon :
         * send_pic : /Uploads/Picture/Default_avatar_male@3x.png
         * receiver_pic : /Uploads/Picture/Default_avatar_male@3x.png
         * receive_user : 66
         */

        public String barrage_id;
        public String room_id;
        public String type;
        public String content;
        public String send_user;
        public String gift_num;
        public String icon;
        public String send_pic;
        public String receiver_pic;
        public String receive_user;
    }
}
