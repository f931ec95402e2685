/*
 * Models the video-list reply: an int status and text around a result whose video_list holds a
 * count and a list of videos. Each video carries content, head_pic, nickname, img_url, video,
 * like_count, width and height. Only getters exist, so every value arrives through the parsed
 * reply.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of video/videoList (ApiService.videoList).
 */
public class H_videoListInfo implements Serializable {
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
        private VideoListBean video_list;

        public VideoListBean getVideo_list() {
            return video_list;
        }

        public static class VideoListBean implements Serializable {
            /**
             * A String, not an int, so it must be parsed before it is used as a number.
             */
            private String count;
            /**
             * Null when the reply omits it, so check before iterating.
             */
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String content;
                private String head_pic;
                /**
                 * Width and height are Strings too, so both must be parsed before computing a
                 * ratio; for example "720" and "1280" give 0.5625.
                 */
                private String height;
                private String img_url;
                private String like_count;
                private String nickname;
                private String video;
                private String width;
                // kept in the saved list that H_Activity_play_video reads back as H_FindInfo's ListBean
                private String id, user_id, is_like, is_follow, room_id, comment_num;

                public String getContent() {
                    return content;
                }

                public String getHead_pic() {
                    return head_pic;
                }

                public String getHeight() {
                    return height;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getLike_count() {
                    return like_count;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getVideo() {
                    return video;
                }

                public String getWidth() {
                    return width;
                }
            }
        }
    }
}
