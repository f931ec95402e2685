/*
 * Holds a response whose result carries a path, a URL, a goods id and two id strings; Result is a
 * non-static inner class and needs an enclosing H_UrlInfo.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_UrlInfo implements Serializable {


    public String status;
    public String text;
    public Result result;


    public class Result implements Serializable{
        public String path;
        public String url;
        public String goods_id;
        public String aliyun_jobids;
        public String aliyun_videoids;

    }

}
