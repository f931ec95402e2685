/*
 * Holds the social-status reply with public fields and no accessors; result and its social_status
 * stay null until assigned.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of user/socialStatus (ApiService.socialStatus).
 */
public class H_SocialStatusInfo implements Serializable {
    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable {
        /**
         * 1 隐藏我的好友、关注和粉丝列表 0 公开 (H_Activity_Privacy)
         */
        public String social_status;
    }
}
