/*
 * Holds a response with an image, a text and a list of type entries, each pairing a value with a
 * game id.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//发现 - 玩法信息
public class H_FindplayLnfo implements Serializable{
    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable{
        public String img;
        public String text;
        public List<TypeListInfo> type_list;
    }

    public static class TypeListInfo implements Serializable{
        public String value;
        public String game_id;
    }
}
