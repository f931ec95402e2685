/*
 * Holds the invite-share text: the envelope plus the title, description, image, link and body
 * content.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * 获取邀请文本
 */
public class H_InviteTextInfo implements Serializable {

    /**
     * Declared int, unlike the String status in most other responses, so it is compared as a
     * number.
     */
    public int status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        /**
         * title : 快来邀请好友赚钱啦
         * description : 无限邀请好友，无上限金币奖励，更多游戏福利等你来拿。
         * content : 我在这里等你哦。
         */

        public String title;
        public String description;
        public String img;
        public String link;
        public String content;
    }
}
