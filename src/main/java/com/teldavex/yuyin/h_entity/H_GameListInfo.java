/*
 * Holds a list of categories, each with ids, name, type, status, entry type, two image URLs, an
 * apply flag and a start type, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_GameListInfo implements Serializable {
    public String status;
    public String text;
    public List<Result> result;

    public static class Result implements Serializable{
        public String cat_id;
        public String cat_name;
        public String type;
        public String goods_id;
        public String status;
        public String entertType;
        public String img_url;
        public String bgimg_url;
        public String isapply;
        public String startType;
    }
}
