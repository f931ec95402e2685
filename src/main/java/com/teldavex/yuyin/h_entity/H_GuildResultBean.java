package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * The user's own guild (user/myGuild); a null guild_id means none. Its result is shown as a row
 * of the guild list, so it has the list's row type.
 */
public class H_GuildResultBean implements Serializable {
    private int status;
    private String text;
    private H_GuildListBean.ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public H_GuildListBean.ResultBean getResult() {
        return result;
    }
}
