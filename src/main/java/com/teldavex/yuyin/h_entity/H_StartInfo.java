/*
 * Holds a status string and a data block that bundles a list of strings, a user block and an ad
 * block. All three nested classes are static, so each can be built without an enclosing
 * H_StartInfo.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_StartInfo implements Serializable {

    public String status;  // 0 未登录  1 登录了
    public dataInfo data;


    public static class dataInfo implements Serializable{
        public List<String>svgaList;
        public userInfo user;
        public adInfo ad_info;
    }

    public static class userInfo implements Serializable{
        public String id;
        public String nickname;
        public String head_pic;
        public String add_time;
        public String user_id;
        public String num;
    }

    public static class adInfo implements Serializable{
        public String ad_id;
        public String type;
        public String pid;
        public String ad_link;
        public String ad_code;
        public String ios_image;
        public String btn_icon;
    }


}
