package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_GetRankListInfo implements Serializable {

    public String status;
    public String text;
/**
 * user_id	string	送礼的用户id
 * perfect_number	string	完美ID
 * nickname	string	昵称
 * head_pic	string	头像
 * rank_money	string	送礼的总价
 * icon	string	皇冠
 * user_type	string	用户类型
 * svip_icon	string	图标
 * ex_icon	string	图标
 **/
    public List<Result> result;

    /**
     * Unlike most responses here, result is a list of these entries; crown_name is not in the
     * field table above.
     */
    public class Result implements Serializable {
        public String user_id;
        public String perfect_number;
        public String nickname;
        public String head_pic;
        public String rank_money;
        public String icon;
        public String user_type;
        public String svip_icon;
        public String ex_icon;
        public String crown_name;
    }
}
