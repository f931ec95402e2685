/*
 * Holds a paged list response: an int status, a message, a meta block with a page size and a list
 * of entries with user display fields and an add time. All three classes are getter/setter beans
 * over private fields, and both nested classes are static and Serializable. Each class overrides
 * toString to print its fields line by line, and the outer toString pulls in the meta and list
 * output through string concatenation.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_TraceBean implements Serializable {

    private int status;
    private String text;
    /**
     * Null until setMeta is called; toString then prints meta=null instead of failing, because
     * concatenation turns null into text.
     */
    private MetaBean meta;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Example: status 0, text null, meta with perPage 20 and an empty list give
        // "TraceBean{\nstatus=0\n, text='null'\n, meta=MetaBean{perPage=20\n}\n, result=[]\n}"; a
        // null text still gets quotes.
        return "TraceBean{" +
                "\nstatus=" + status +
                "\n, text='" + text + '\'' +
                "\n, meta=" + meta +
                "\n, result=" + result +
                "\n}";
    }

    public static class MetaBean implements Serializable {

        /**
         * The page size as an int, 0 until set.
         */
        private int perPage;

        public int getPerPage() {
            return perPage;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        @Override
        public String toString() {
            // Unlike the other toString methods here, no newline comes before the field, only
            // before the closing brace.
            return "MetaBean{" +
                    "perPage=" + perPage +
                    "\n}";
        }
    }

    /**
     * One entry per collected record; all nine fields are Strings, add_time included, so sorting
     * by time has to parse it.
     */
    public static class ResultBean implements Serializable {

        private String collect_id;
        private String nickname;
        private String head_pic;
        private String icon;
        private String crown_name;
        private String el_icon;
        private String add_time;
        private String svip_icon;
        private String official_icon;

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCrown_name() {
            return crown_name;
        }

        public void setCrown_name(String crown_name) {
            this.crown_name = crown_name;
        }

        public String getEl_icon() {
            return el_icon;
        }

        public void setEl_icon(String el_icon) {
            this.el_icon = el_icon;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSvip_icon() {
            return svip_icon;
        }

        public void setSvip_icon(String svip_icon) {
            this.svip_icon = svip_icon;
        }

        public String getOfficial_icon() {
            return official_icon;
        }

        public void setOfficial_icon(String official_icon) {
            this.official_icon = official_icon;
        }

        @Override
        public String toString() {
            // Each field is wrapped in single quotes, so a missing value prints as 'null' instead
            // of being left out.
            return "ResultBean{" +
                    "\ncollect_id='" + collect_id + '\'' +
                    "\n, nickname='" + nickname + '\'' +
                    "\n, head_pic='" + head_pic + '\'' +
                    "\n, icon='" + icon + '\'' +
                    "\n, crown_name='" + crown_name + '\'' +
                    "\n, el_icon='" + el_icon + '\'' +
                    "\n, add_time='" + add_time + '\'' +
                    "\n, svip_icon='" + svip_icon + '\'' +
                    "\n, official_icon='" + official_icon + '\'' +
                    "\n}";
        }
    }
}
