/*
 * Holds the nickname, user id and perfect_number for an offline push.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_OfflinePushInfo implements Serializable {

    public String nickname;
    public String user_id;
    public String perfect_number;
}
