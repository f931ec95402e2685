/*
 * Holds one record's detail reply and serves both listed recordInfo calls: status and text over a
 * single ResultBean. ResultBean carries the author's profile strings, the record's content,
 * pictures and video, and the share fields. It also holds three lists: gifts, liking users and
 * comments. ShareBean is declared at the top level of the class and is used as the type of
 * ResultBean.shareBean. Every type is read through getters only, and each nested type implements
 * Serializable, so the whole object graph can go through Java serialization.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of Record/recordInfo (ApiService.getRecordRecordInfo);
 * record/recordInfo (ApiService.loadRecordInfo).
 */
public class H_RecordRecordInfo implements Serializable {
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
         * A string, like every other scalar field here. The class does no parsing, so callers
         * handle the format and a null when the value is absent.
         */
        private String add_time;
        private String age;
        private String city;
        private String constellation;
        private String content;
        private String crown_name;
        /**
         * Each gift entry names the giver (user_id, nickname, head_pic) along with the gift_image
         * and a num count kept as a string.
         */
        private List<GiftListBean> gift_list;
        private String head_pic;
        /**
         * A string flag rather than a boolean, so callers compare its text.
         */
        private String if_like;
        private String juli;
        private String level;
        /**
         * Lists the likers as LikeUser pairs. They have the same nickname and user_id shape as
         * H_RecordLikeRecord.ResultBean but are a separate type, so the two are not
         * interchangeable.
         */
        private List<LikeUser> like_user;
        private String nickname;
        private String nobility_img;
        private String official_icon;
        /**
         * Declared as the concrete ArrayList rather than List. The getter returns this same list
         * object, so changes a caller makes to it show up in this bean.
         */
        private ArrayList<String> pic_url;
        /**
         * Each comment carries its own id, the writer's user_id and nickname, and a to_user_id
         * with reply_name, all as strings.
         */
        private List<RecordCommentBean> record_comment;
        private String record_id;
        private String sex;
        /**
         * The only camelCase field in this bean. Its type is this class's top-level ShareBean,
         * which is separate from the four share_ strings below.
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

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getContent() {
            return content;
        }

        public String getCrown_name() {
            return crown_name;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIf_like() {
            return if_like;
        }

        public String getJuli() {
            return juli;
        }

        public String getLevel() {
            return level;
        }

        public List<LikeUser> getLike_user() {
            return like_user;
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

        /**
         * Gift entries are read-only, and num is a string, so totals need parsing first.
         */
        public static class GiftListBean implements Serializable {
            private String gift_image;
            private String head_pic;
            private String nickname;
            private String num;
            private String user_id;

            public String getGift_image() {
                return gift_image;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNum() {
                return num;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        public static class LikeUser implements Serializable {
            private String nickname;
            private String user_id;

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        /**
         * Comment entries have no setters, so changing a comment locally means replacing its
         * entry.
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
    }

    /**
     * Holds share data as strings: cat_name, chat_name, image, member_count, room_id, share_text
     * and type, exposed through getters only.
     */
    public static class ShareBean implements Serializable {
        private String cat_name;
        private String chat_name;
        private String image;
        /**
         * A count kept as a string, so parse it before doing arithmetic.
         */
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
}
