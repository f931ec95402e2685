/*
 * Carries only the reply's status and text strings, as public fields with no methods.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of user/invisibleSite (ApiService.setPrivilege).
 */
public class H_PrivilegeBean implements Serializable {
    public String status;
    public String text;
}
