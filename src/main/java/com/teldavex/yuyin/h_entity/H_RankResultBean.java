/*
 * Holds a ranking response made of a numeric status, a text message and a list of entries, each
 * with a user's display fields and a money total kept as strings. Both classes are getter/setter
 * beans that implement Serializable, so their instances can go through Java serialization. The
 * entry class is static, so it needs no enclosing instance. Each entry also has a display type and
 * two optional links to other entries, and its toString leaves all three out.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_RankResultBean implements Serializable {

    /**
     * Unlike the String status in most sibling responses, this is an int, so it reads 0 until
     * setStatus is called.
     */
    private int status;
    private String text;
    /**
     * Null until setResult is called; getResult returns this same list, so a caller that changes
     * it changes the bean.
     */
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Builds a dump with one field per line, and the list prints through List.toString, which
        // calls each entry's toString; e.g. status 1, text "ok" and a null list give
        // "RankResultBean{\nstatus=1\n, text='ok'\n, result=null\n}".
        return "RankResultBean{" +
                "\nstatus=" + status +
                "\n, text='" + text + '\'' +
                "\n, result=" + result +
                "\n}";
    }

    /**
     * One ranked user per instance; total_money and rank are strings, so sorting or arithmetic on
     * them needs parsing first.
     */
    public static class ResultBean implements Serializable {

        private String user_id;
        private String nickname;
        private String head_pic;
        private String perfect_number;
        /**
         * user_type is a data field here, separate from the display code held in type below.
         */
        private int user_type;
        private String crown_name;
        private String icon;
        private String total_money;
        private String rank;
        private String nobility_img;

        /**
         * The field initializer starts every new entry at 2 until setType changes it.
         */
        private int type = 2;   //0代表自己，1代表对手，2代表普通
        /**
         * Lets one entry hold two other entries by reference; the setters assign them without
         * copying.
         */
        private ResultBean secondBean;
        private ResultBean thirdBean;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getPerfect_number() {
            return perfect_number;
        }

        public void setPerfect_number(String perfect_number) {
            this.perfect_number = perfect_number;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getCrown_name() {
            return crown_name;
        }

        public void setCrown_name(String crown_name) {
            this.crown_name = crown_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getNobility_img() {
            return nobility_img;
        }

        public void setNobility_img(String nobility_img) {
            this.nobility_img = nobility_img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ResultBean getSecondBean() {
            return secondBean;
        }

        public void setSecondBean(ResultBean secondBean) {
            this.secondBean = secondBean;
        }

        public ResultBean getThirdBean() {
            return thirdBean;
        }

        public void setThirdBean(ResultBean thirdBean) {
            this.thirdBean = thirdBean;
        }

        @Override
        public String toString() {
            // Prints only the ten data fields; type, secondBean and thirdBean are left out, so
            // linked entries never appear in the output and cannot recurse through it.
            return "ResultBean{" +
                    "\nuser_id='" + user_id + '\'' +
                    "\n, nickname='" + nickname + '\'' +
                    "\n, head_pic='" + head_pic + '\'' +
                    "\n, perfect_number='" + perfect_number + '\'' +
                    "\n, user_type=" + user_type +
                    "\n, crown_name='" + crown_name + '\'' +
                    "\n, icon='" + icon + '\'' +
                    "\n, total_money='" + total_money + '\'' +
                    "\n, rank='" + rank + '\'' +
                    "\n, nobility_img='" + nobility_img + '\'' +
                    "\n}";
        }
    }
}
