/*
 * Holds tag, location and goods lists for a listing form, each nested in a static Result.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_LocationListInfo implements Serializable {


    /**
     * status : AC200
     * text : 获取标签列表成功(加密订单)
     * result : {"taglist":[{"name":"右手刀型2图"},{"name":"大白"},{"name":"回城"},{"name":"治疗"},{"name":"辅助"},{"name":"狙击"},{"name":"快速"},{"name":"坦克"},{"name":"脆皮"},{"name":"刺客"},{"name":"输出"}],"locationlist":[{"name":"输出","id":"1"},{"name":"辅助","id":"2"},{"name":"对抗路","id":"3"},{"name":"打野","id":"4"}],"goodslist":[{"name":"英雄","id":"0"},{"name":"皮肤","id":"1"}]}
     */

    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        public List<Taglist> taglist;
        public List<Locationlist> locationlist;
        public List<Goodslist> goodslist;

    }

    public static class Taglist implements Serializable {
        /**
         * name : 右手刀型2图
         */

        public String name;
    }

    /**
     * The ids are strings; in the sample, locationlist ids run "1" to "4" while goodslist ids
     * start at "0".
     */
    public static class Locationlist implements Serializable {
        /**
         * name : 输出
         * id : 1
         */

        public String name;
        public String id;
    }

    public static class Goodslist implements Serializable {
        /**
         * name : 英雄
         * id : 0
         */

        public String name;
        public String id;
    }
}
