/*
 * Models the find video reply: a status and a text, then a ResultBean holding a VideoListBean of
 * video posts and a list of RankListBean entries with an image, name, type and URL. A video post
 * gives its author, content, video, like count and comment count. It also carries is_follow and
 * is_like flags, which are its only fields a caller can change.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of video/find (ApiService.getFindInfo).
 */
public class H_FindInfo implements Serializable {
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
         * video_list is an object wrapping the list rather than the list itself, so callers reach
         * the posts through getVideo_list().getList().
         */
        private VideoListBean video_list;
        private List<RankListBean> rank_list;

        public VideoListBean getVideo_list() {
            return video_list;
        }

        public static class RankListBean implements Serializable {
            private String img_url;
            private String name;
            private String type;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class VideoListBean implements Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                /**
                 * comment_num and like_count are text, so arithmetic on them needs a parse first,
                 * e.g. "7" becomes 7 before one is added.
                 */
                private String comment_num;
                private String content;
                private String head_pic;
                private String id;
                private String is_follow;
                private String is_like;
                private String like_count;
                private String nickname;
                private String room_id;
                private String user_id;
                private String video;

                public String getComment_num() {
                    return comment_num;
                }

                public String getContent() {
                    return content;
                }

                public String getHead_pic() {
                    return head_pic;
                }

                public String getId() {
                    return id;
                }

                public String getIs_follow() {
                    return is_follow;
                }

                public String getIs_like() {
                    return is_like;
                }

                public String getLike_count() {
                    return like_count;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getVideo() {
                    return video;
                }

                /**
                 * is_follow and is_like are the only fields with setters, so a caller can change
                 * this post's follow and like state in place while every other field stays as
                 * received.
                 */
                public void setIs_follow(String is_follow) {
                    this.is_follow = is_follow;
                }

                public void setIs_like(String is_like) {
                    this.is_like = is_like;
                }
            }
        }
    }
}
