/*
 * Holds one user row with name, head, position and id, plus an isCheck flag that starts false.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//房间用户信息
public class H_DaShangInfo implements Serializable{
    public String name;
    public String head;
    public String positionName;
    public String userId;
    public boolean isCheck;
}
