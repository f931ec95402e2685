package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * QQ sign-in data as sent to the server (made from H_QqLogin and turned into JSON).
 */
public class H_QqLoginFuwuqi implements Serializable {
    private String nickname;
    private String figureurl;
    private String openid;
    private String unionid;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
