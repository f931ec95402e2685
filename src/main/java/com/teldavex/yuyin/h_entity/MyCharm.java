/*
 * Holds a my_charm value, an is_show string and a list of ListBean exchange options, using private
 * fields with getters and setters. Unlike the other entities here it is not Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.teldavex.yuyin.h_entity;

import java.util.List;

public class MyCharm {

    /**
     * my_charm : 0
     * list : [{"exchange_id":"2","exchange_value":"6"},{"exchange_id":"3","exchange_value":"2"}]
     * is_show : 1
     */

    private String my_charm;
    private String is_show;
    private List<ListBean> list;

    public String getMy_charm() {
        return my_charm;
    }

    public void setMy_charm(String my_charm) {
        this.my_charm = my_charm;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public static class ListBean {
        /**
         * exchange_id : 2
         * exchange_value : 6
         */

        private String exchange_id;
        private String exchange_value;
        /**
         * Not part of the sample data. It defaults to false and, being private, changes only
         * through setSelect; isSelect reads it.
         */
        private boolean isSelect;

        public String getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(String exchange_id) {
            this.exchange_id = exchange_id;
        }

        public String getExchange_value() {
            return exchange_value;
        }

        public void setExchange_value(String exchange_value) {
            this.exchange_value = exchange_value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
