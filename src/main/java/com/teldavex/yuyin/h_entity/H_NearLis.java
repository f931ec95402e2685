/*
 * Holds the nearby list reply: status and text, then a result with an is_hide string and a list of
 * people, one ListBean each. All values are strings, including distance and sex, so any numeric or
 * flag reading is left to the caller. Fields are private with getters only, so code outside the
 * class can read them but not change them.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/nearList (ApiService.getNearList).
 */
public class H_NearLis implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        /**
         * A string, not a boolean, so callers compare its text themselves.
         */
        private String is_hide;
        /**
         * Nothing here initialises it, so it is null, not empty, when it was never filled.
         */
        private List<ListBean> list;

        public String getIs_hide() {
            return is_hide;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String city;
            private String constellation;
            private String crown_name;
            private String distance;
            private String head_pic;
            private String nickname;
            private String sex;
            private String user_id;

            public String getCity() {
                return city;
            }

            public String getConstellation() {
                return constellation;
            }

            public String getCrown_name() {
                return crown_name;
            }

            public String getDistance() {
                return distance;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
