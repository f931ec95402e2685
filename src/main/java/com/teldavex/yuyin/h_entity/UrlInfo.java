/*
 * Models a reply carrying a Result with url, goods_id, path and two id strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class UrlInfo implements Serializable {


    /**
     * status : 1
     * text : 成功
     */

    public String status;
    public String text;
    public Result result;

    /**
     * Non-static inner class, so instances must be built through an enclosing UrlInfo.
     */
    public class Result implements Serializable{
        /**
         * url :
         * goods_id : 11
         */

        public String url;
        public String goods_id;
        public String path;
        public String aliyun_videoids;
        public String aliyun_jobids;
    }
}
