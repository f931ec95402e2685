/*
 * Holds a response whose result is a list of expression entries, each with an id, name, icon,
 * time, a random value and a user id.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//表情列表
public class H_ExpressionInfo implements Serializable {
    public String status;
    public String text;
    public List<resultInfo> result;


    public static class resultInfo implements Serializable{
        public String id;
        public String name;
        public String icon;
        public String time;
        public String random;
        public String userId;
    }
}
