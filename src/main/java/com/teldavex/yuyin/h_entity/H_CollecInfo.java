/*
 * Holds a paged favorites list: a page count and room entries with owner, icon, number and type
 * fields. Unlike its neighbours, none of these classes is Serializable, so Java serialization of
 * an instance throws NotSerializableException.
 */
package com.teldavex.yuyin.h_entity;

import java.util.List;

//收藏页列表数据
public class H_CollecInfo {
    public String status;
    public String text;
    public resultInfo result;

    public static class resultInfo{
        public String page_size; //收藏页总页数
        public List<ListInfo> list;
    }

    public static class ListInfo{
        public String adminName;
        public String chat_number;
        public String color;
        public String icon;
        public String name;
        public String owner;
        public String perfect_number;
        public String room_id;
        public String type;
    }
}
