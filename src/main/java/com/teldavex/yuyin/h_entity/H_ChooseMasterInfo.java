/*
 * Holds a fast-order id, a time and an entry type, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//点击item记录信息
public class H_ChooseMasterInfo implements Serializable{
    public String fast_id;
    public String time;
    public String enterType;
}
