/*
 * Audio page reply. Unlike most models here, status is an int. result is a list of sections, each
 * with name, param_id and a data list. DataBean.goods_list is typed as a list of DataBean itself,
 * so entries can nest to any depth. setData is the only mutator and lets a caller swap a section's
 * data.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of train/audioPage (ApiService.audioPage).
 */
public class H_AudioPageInfo implements Serializable {
    /**
     * A primitive int, so a missing status reads as 0.
     */
    private int status;
    private String text;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        private List<DataBean> data;
        private String name;
        private String param_id;

        public List<DataBean> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public String getParam_id() {
            return param_id;
        }

        /**
         * Replaces the list reference itself; later changes to the passed list show through
         * getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * Self-referential: each item can hold more items of the same type, so walking the
             * tree needs recursion or a depth check.
             */
            private List<ResultBean.DataBean> goods_list;
            private String id;
            private String name;

            public List<ResultBean.DataBean> getGoods_list() {
                return goods_list;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
