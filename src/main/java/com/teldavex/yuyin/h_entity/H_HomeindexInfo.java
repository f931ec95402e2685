/*
 * Models a user's home page reply: a status and a text, then a Result holding the user's profile,
 * chat room, guild, posts, videos, photos, services, received gifts and vehicles. Most nested
 * types expose public fields. The post types RecordListBean, LikeUserBean, RecordCommentBean and
 * ShareBean keep private fields behind getters. Every nested type implements Serializable.
 * GiftData and Vehicle are also Parcelable, and each writes and reads its strings in one fixed
 * order.
 */
package com.teldavex.yuyin.h_entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of record/homeIndex (ApiService.getHomeindex).
 */
public class H_HomeindexInfo implements Serializable {
    /**
     * These top-level fields are public and have no getters, so callers read status, text and
     * result directly.
     */
    public String status;
    public String text;
    public Result result;

    /**
     * memberCount is camel case, unlike the snake-case names around it, and like the other counts
     * it is text.
     */
    public static class ChatInfo implements Serializable {
        public String icon;
        public String memberCount;
        public String name;
        public String room_id;
        public String type;
    }

    /**
     * Same fields as H_DynamicInfo's LikeUserBean but a separate type, so a list of one cannot be
     * assigned to the other without copying its entries.
     */
    public static class LikeUserBean implements Serializable {
        private String nickname;
        private String user_id;

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * A comment under a post. It matches H_DynamicInfo's RecordCommentBean field for field but is
     * a distinct type with no setters.
     */
    public static class RecordCommentBean implements Serializable {
        private String content;
        private String id;
        private String nickname;
        private String reply_name;
        private String to_user_id;
        private String user_id;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    /**
     * A home page post. Unlike H_DynamicInfo's post it has no age, constellation, room_id or
     * nobility_img, and it has im_nobility instead; its share object is named shareBean, not
     * share.
     */
    public static class RecordListBean implements Serializable {
        private String add_time;
        private String comment_count;
        private String content;
        private String crown_name;
        private String head_pic;
        private String if_like;
        private String im_nobility;
        private String juli;
        private String level;
        private List<LikeUserBean> like_user;
        private String nickname;
        private String official_icon;
        private ArrayList<String> pic_url;
        private List<RecordCommentBean> record_comment;
        private String record_id;
        private String sex;
        /**
         * Named in camel case while the other fields use snake case; callers read the share data
         * only through getShareBean().
         */
        private ShareBean shareBean;
        private String share_content;
        private String share_image;
        private String share_title;
        private String share_url;
        private String user_id;
        private String video_image;
        private String video_url;

        public String getAdd_time() {
            return add_time;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getContent() {
            return content;
        }

        public String getCrown_name() {
            return crown_name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIf_like() {
            return if_like;
        }

        public String getIm_nobility() {
            return im_nobility;
        }

        public String getJuli() {
            return juli;
        }

        public String getLevel() {
            return level;
        }

        public List<LikeUserBean> getLike_user() {
            return like_user;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOfficial_icon() {
            return official_icon;
        }

        public ArrayList<String> getPic_url() {
            return pic_url;
        }

        public List<RecordCommentBean> getRecord_comment() {
            return record_comment;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getSex() {
            return sex;
        }

        public ShareBean getShareBean() {
            return shareBean;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo_image() {
            return video_image;
        }

        public String getVideo_url() {
            return video_url;
        }
    }

    /**
     * All fields are public. gift_data, user_photos and vehicle are declared as ArrayList, the
     * concrete type that Bundle's list methods such as putParcelableArrayList take.
     */
    public static class Result implements Serializable {
        public ChatInfo chat_info;
        public ArrayList<GiftData> gift_data;
        public GuildBean guild;
        /**
         * A RecordListBeanX wrapper holds record_count and the posts, so the posts sit at
         * result.record_list.record_list.
         */
        public RecordListBeanX record_list;
        /**
         * Each service_listInfo entry has a goods_id, a name and a cat_img, all as text.
         */
        public List<service_listInfo> service_list;
        public UserInfoBean user_info;
        public ArrayList<String> user_photos;
        public ArrayList<Vehicle> vehicle;
        /**
         * Wraps the video rows, reached as result.video_list.list, whose elements are of the
         * nested type list.
         */
        public VideoListBean video_list;

        public static class GuildBean implements Serializable {
            public String guild_id;
            public String head_pic;
            public String hurl;
        }

        public static class RecordListBeanX implements Serializable {
            public String record_count;
            public List<RecordListBean> record_list;
        }

        /**
         * Profile of the page's user. Flags such as is_follow and my_follow and counts such as
         * user_follows are text, and tags is its only list.
         */
        public static class UserInfoBean implements Serializable {
            public String age;
            public String birthday;
            public String constellation;
            public String crown_name;
            public String el_icon;
            public String friendship;
            public String head_pic;
            public String icon;
            public String is_follow;
            public String my_follow;
            public String nickname;
            public String nobility_img;
            public String official_icon;
            public String perfect_number;
            public String sex;
            public String show_url;
            public String svip_icon;
            public List<String> tags;
            public String user_follows;
            public String user_id;
            public String user_type;
            public String voice_time;
            public String voice_url;
        }

        public static class VideoListBean implements Serializable {
            /**
             * The field and its element type are both named list; the element type is the nested
             * class H_HomeindexInfo.list, not java.util.List.
             */
            public List<list> list;
        }
    }

    /**
     * Same fields as H_DynamicInfo's ShareBean, but a separate type, so the two cannot be used in
     * each other's place.
     */
    public static class ShareBean implements Serializable {
        private String cat_name;
        private String chat_name;
        private String image;
        private String member_count;
        private String room_id;
        private String share_text;
        private String type;

        public String getCat_name() {
            return cat_name;
        }

        public String getChat_name() {
            return chat_name;
        }

        public String getImage() {
            return image;
        }

        public String getMember_count() {
            return member_count;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getShare_text() {
            return share_text;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One video row. width and height are text, so sizing a cover from them needs both parsed;
     * "720" and "1280" give a 9:16 ratio.
     */
    public static class list implements Serializable {
        public String comment_num;
        public String content;
        public String head_pic;
        public String height;
        public String id;
        public String img_url;
        public String is_follow;
        public String is_like;
        public String like_count;
        public String nickname;
        public String user_id;
        public String video;
        public String width;
    }

    public static class service_listInfo implements Serializable {
        public String cat_img;
        public String goods_id;
        public String name;
    }

    /**
     * A gift the user has received. Parcelable, since the list goes through the arguments of
     * PersonalGiftFragment.
     */
    public static class GiftData implements Serializable, Parcelable {
        /**
         * These three strings are the whole parcelled state, so any new field must be added to
         * writeToParcel and to the Parcel constructor at the same position.
         */
        public String gift_name;
        public String gift_image;
        public String num;

        /**
         * Reads the strings in the order writeToParcel writes them: gift_name, gift_image, num. A
         * Parcel holds values in sequence without labels, so reading num first would put the
         * gift's name into num.
         */
        protected GiftData(Parcel in) {
            gift_name = in.readString();
            gift_image = in.readString();
            num = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gift_name);
            dest.writeString(gift_image);
            dest.writeString(num);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors, which holds because only strings
            // are written.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild GiftData from a parcel;
         * newArray returns an array of the given size with every slot null.
         */
        public static final Creator<GiftData> CREATOR = new Creator<GiftData>() {
            @Override
            public GiftData createFromParcel(Parcel in) {
                return new GiftData(in);
            }

            @Override
            public GiftData[] newArray(int size) {
                return new GiftData[size];
            }
        };
    }

    /**
     * A vehicle (座驾) the user owns; passed like GiftData.
     */
    public static class Vehicle implements Serializable, Parcelable {
        /**
         * Parcelled as exactly these two strings, with name written before image.
         */
        public String name;
        public String image;

        /**
         * Reads name and then image, the same order writeToParcel uses; a field added to one of
         * the two methods but not the other shifts every later read.
         */
        protected Vehicle(Parcel in) {
            name = in.readString();
            image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(image);
        }

        @Override
        public int describeContents() {
            // Only two strings are written and no file descriptors, so this returns zero.
            return 0;
        }

        /**
         * Has the same role as GiftData's CREATOR: without it Android cannot rebuild a Vehicle, or
         * a list of them, from a parcel.
         */
        public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
            @Override
            public Vehicle createFromParcel(Parcel in) {
                return new Vehicle(in);
            }

            @Override
            public Vehicle[] newArray(int size) {
                return new Vehicle[size];
            }
        };
    }
}
