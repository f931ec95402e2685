/*
 * Models the home page reply with public fields and no methods, so callers read and write the
 * fields directly. Result gathers five parts: comments, goods info, guild, a protocol list and
 * user info. The small shared types (Attrs, Name_value, Comments, Tag, VoiceTag) sit at the top
 * level of the class and are referenced from inside Result's beans: GoodsInfoBean.attrs leads to
 * Attrs and then to Name_value, and CommentsBean leads to Comments and Tag.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of goods/homePage (ApiService.getNewHomePageData).
 */
public class H_NewHomePageInfo implements Serializable {
    public String status;
    public String text;
    public Result result;

    public static class Attrs implements Serializable {
        public String name;
        /**
         * Each attribute holds a list of named values, and each value carries its own hero_icon.
         */
        public List<Name_value> name_value;
    }

    public static class Comments implements Serializable {
        public String add_time;
        public String all_rank;
        public String content;
        public String fight_rank;
        public String head_pic;
        public String nickname;
    }

    public static class Name_value implements Serializable {
        public String hero_icon;
        public String name;
    }

    public static class Result implements Serializable {
        /**
         * Despite the plural name, this is a CommentsBean wrapper, not a list: it holds the
         * Comments list, a count string and a Tag list.
         */
        public CommentsBean comments;
        public GoodsInfoBean goodsInfo;
        public GuildBean guild;
        public List<ProtocolBean> protocol;
        public UserInfoBean userInfo;

        public static class CommentsBean implements Serializable {
            public List<Comments> comments;
            /**
             * The count is a separate string field, so it is not derived from the size of the
             * comments list.
             */
            public String comments_count;
            public List<Tag> tag;
        }

        public static class GoodsInfoBean implements Serializable {
            public String all_count;
            public List<Attrs> attrs;
            public String cat_id;
            public String cover_img;
            public String goods_id;
            public String goods_remark;
            public String is_yule;
            public String month_count;
            public String name;
            public String shop_price;
            public String skill_speech;
            public String skill_video;
            public String speech_time;
            public String star_num;
            /**
             * Holds VoiceTag entries (color plus tag_name), unlike UserInfoBean.tags, which is a
             * plain list of strings.
             */
            public List<VoiceTag> tags;
            public String unit;
            public String video_image;
        }

        public static class GuildBean implements Serializable {
            public String head_pic;
            public String hurl;
        }

        public static class UserInfoBean implements Serializable {
            public String charm_money;
            public String crown_name;
            public String el_icon;
            public String head_pic;
            public String icon;
            public String is_follow;
            public String nickname;
            public String nobility_img;
            public String perfect_number;
            public String sex;
            public String svip_icon;
            /**
             * Plain strings, unlike GoodsInfoBean.tags.
             */
            public List<String> tags;
            public String user_follows;
            public String user_id;
        }

        public static class ProtocolBean implements Serializable {
            public String image;
            public String title;
        }
    }

    public static class Tag implements Serializable {
        public String num;
        public String tag;
    }

    public static class VoiceTag implements Serializable {
        public String color;
        public String tag_name;
    }
}
