/*
 * Holds a follow-change response with status, text, msg and a result string.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//关注or取消关注
public class H_FollowCancelInfo implements Serializable{
    public String status;
    public String text;
    public String msg;
    public String result;

}
