/*
 * Keeps the join-guild reply's int status and text; only status has a getter.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of user/joinGuild (ApiService.joinGuildInSet).
 */
public class H_GuildAddBean implements Serializable {
    private int status;
    private String text;

    public int getStatus() {
        return status;
    }
}
