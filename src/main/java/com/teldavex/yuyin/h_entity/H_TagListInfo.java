/*
 * Holds an int status, a message and a result made of tag rows plus one Star block of five
 * strings. Result and Lists are static, but Star is a non-static inner class, so a Star needs an
 * enclosing H_TagListInfo even though it sits inside a Result.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_TagListInfo implements Serializable {



    public int status;
    public String text;
    public Result result;
    public static class Result implements Serializable{
        public List<Lists>list;
        public Star star;
    }
    public static class Lists implements Serializable{
        public String id;
        public String tag;
    }

    public class Star  implements Serializable{
        public String star1;
        public String star2;
        public String star3;
        public String star4;
        public String star5;
    }
}
