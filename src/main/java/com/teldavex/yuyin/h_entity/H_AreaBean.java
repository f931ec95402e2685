/*
 * Holds a two-level id and name tree, where each Result has child entries. status is an int here,
 * unlike the String status in the sibling holders, and both nested classes are non-static.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_AreaBean implements Serializable {

    public int status;
    public String text;
    public List<Result> result;

    public class Result implements Serializable {
        public String id;
        public String name;
        public List<Children> children;
    }

    public class Children implements Serializable {
        public String id;
        public String name;
    }
}
