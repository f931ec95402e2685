/*
 * Holds one integer x/y pair; both are 0 until set.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * 小礼物位置
 */
public class H_SmallGiftPosition implements Serializable {
    public int x;
    public int y;

}
