/*
 * Holds only the status and text of the withdraw-text reply, both public.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Reply of User/withdrawText (ApiService.getWithdrawTextEntity).
 */
public class H_WithdrawTextEntity implements Serializable {
    public String status;
    public String text;
}
