/*
 * Holds a category's id, name, type and position, and the two int fields read 0 when unset.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//为你陪玩分类信息
public class H_FastOrderItem implements Serializable{
    public int cat_id;
    public String cat_name;
    public String type;
    public int position;
}
