package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home feed response; H_SharedPreferencesTools keeps its record list (RecordListBean) as a cache.
 */
public class H_MainInfo implements Serializable {
    public String status;
    public String text;
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public RecordListBeanX record_list;

        public static class RecordListBeanX implements Serializable {
            public List<RecordListBean> record_list;

            public static class RecordListBean implements Serializable {
            }
        }
    }
}
