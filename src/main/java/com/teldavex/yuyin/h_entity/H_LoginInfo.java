/*
 * Login response envelope whose result reuses H_UserEntity.Result instead of declaring its own
 * type.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_LoginInfo implements Serializable {
    public String status;
    public String text;
    public H_UserEntity.Result result;


}
