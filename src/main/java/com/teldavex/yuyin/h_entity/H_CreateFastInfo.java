/*
 * Holds the response for a created fast order: its id plus time, category, entry type, push count
 * and timer, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//生成订单获取当前快速下单id
public class H_CreateFastInfo implements Serializable{
    public String status;
    public String text;
    public infoData result;

    public static class infoData implements Serializable{
        public String fast_id;
        public String time;
        public String play_cat_id;
        public String enterType;
        public String pushCount;
        public String timer;
    }
}
