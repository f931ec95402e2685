/*
 * Holds a response whose result carries a count string and a list of rows with user display
 * fields, a position and flags. Both nested classes are static, and every field except isCheck is
 * a String.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_WaitListInfo implements Serializable {


    public String status;
    public String text;
    public resultData result;



    public static class resultData implements Serializable{
        public List<listInfo> list;
        public String count;
}

    public static class listInfo implements Serializable{

        public String user_id;
        public String user_type;
        public String crown_name;
        public String icon;
        public String nickname;
        public String head_pic;
        public String perfect_number;
        public String status;   //禁麦状态,0不禁麦 1禁麦
        public String is_show;  //是否显示举报按钮
        public String position; //麦位位置
        /**
         * The only boolean field, with no snake_case counterpart, so it stays false until set.
         */
        public boolean isCheck;



    }





}
