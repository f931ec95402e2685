/*
 * User profile reply: result is a flat set of string fields plus a nested anchor_info with an
 * image URL list and an introduction. Ages, flags and numbers are all strings, so callers parse or
 * compare them as text.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chat/userInfo (ApiService.getBlackroomUserInfo).
 */
public class H_BlackroomUserInfo implements Serializable {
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
        private String address;
        /**
         * Text, not a number: parse it before any arithmetic.
         */
        private String age;
        /**
         * Null when the reply omits anchor_info, so check it before reading images or
         * introduction.
         */
        private AnchorInfoBean anchor_info;
        private String constellation;
        private String crown_name;
        private String head_pic;
        private String icon;
        /**
         * is_anchor and is_follow are strings; compare them as text rather than treating them as
         * booleans.
         */
        private String is_anchor;
        private String is_follow;
        private String nickname;
        private String nobility_img;
        private String official_icon;
        private String perfect_number;
        private String sex;
        private String svip_icon;
        private String user_id;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public AnchorInfoBean getAnchor_info() {
            return anchor_info;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getCrown_name() {
            return crown_name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIcon() {
            return icon;
        }

        public String getIs_anchor() {
            return is_anchor;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNobility_img() {
            return nobility_img;
        }

        public String getOfficial_icon() {
            return official_icon;
        }

        public String getPerfect_number() {
            return perfect_number;
        }

        public String getSex() {
            return sex;
        }

        public String getSvip_icon() {
            return svip_icon;
        }

        public String getUser_id() {
            return user_id;
        }

        public static class AnchorInfoBean implements Serializable {
            /**
             * May be null or empty; each element is a separate image URL string.
             */
            private List<String> img_url;
            private String introduction;

            public List<String> getImg_url() {
                return img_url;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
