package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * QQ sign-in data as exported by the sign-in platform (read with Gson).
 */
public class H_QqLogin implements Serializable {
    private String icon;
    private String nickname;
    private String unionid;
    private String userID;

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUserID() {
        return userID;
    }
}
