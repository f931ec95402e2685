/*
 * Holds a list of categories, each with an id, name, content and a list of level entries. Both
 * nested classes are non-static, so creating one needs an enclosing instance.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

//为你陪玩列表厅数据结构
public class H_FastCategoryListInfo implements Serializable {
    public String status;
    public String text;
    public List<Result> result;

    public class Result implements Serializable{
        public String id;
        public String name;
        public String content;
        public List<Level> level;
    }

    public class Level implements Serializable{
        public String id;
        public String name;
    }

}
