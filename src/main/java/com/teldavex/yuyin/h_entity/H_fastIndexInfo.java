/*
 * Models the fast-index reply: an int status and text around a result holding background_img and
 * background_text plus a list of groups, each wrapping a catlist of categories. A category carries
 * an id, name, low_price, type, position and an isSelect flag. Every category field except
 * low_price has a setter, so the client can build or adjust categories itself.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Fastorder/fastIndex (ApiService.fastIndex).
 */
public class H_fastIndexInfo implements Serializable {
    private int status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        private String background_img;
        private String background_text;
        private List<ListBean> list;

        public String getBackground_img() {
            return background_img;
        }

        public String getBackground_text() {
            return background_text;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private List<CatlistBean> catlist;

            public List<CatlistBean> getCatlist() {
                return catlist;
            }

            public static class CatlistBean implements Serializable {
                /**
                 * An int, unlike the String ids elsewhere, and 0 when the reply omits it.
                 */
                private int cat_id;
                private String cat_name;
                /**
                 * Held as a String, not a boolean, so callers compare its text; the setter accepts
                 * any value without checks.
                 */
                private String isSelect;
                private String low_price;
                /**
                 * An int with a setter, defaulting to 0; nothing here ties it to the category's
                 * index in catlist.
                 */
                private int position;
                private String type;

                public int getCat_id() {
                    return cat_id;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public String getIsSelect() {
                    return isSelect;
                }

                public String getLow_price() {
                    return low_price;
                }

                public int getPosition() {
                    return position;
                }

                public String getType() {
                    return type;
                }

                public void setCat_id(int cat_id) {
                    this.cat_id = cat_id;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
