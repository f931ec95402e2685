/*
 * Holds a goods id, a category name and id, and an entry-type code, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_ApplySellerDataInfo implements Serializable {
    public String goods_id;
    public String cat_name;
    public String cat_id;
    public String entertType;   //1-音频大厅 2-视频大厅 3-视频大厅(家庭) 4-音频派单(家庭)
}
