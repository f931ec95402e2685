/*
 * Wraps the invite-user response envelope; the nested Result declares no fields.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * 获取邀请用户
 */
public class H_InviteUsersInfo implements Serializable {

    public String status;
    public String text;

    public Result result;

    /**
     * With no fields, any content sent under result is not kept in this object.
     */
    public static class Result implements Serializable {
    }
}
