/*
 * Holds one user profile response: a status, a message and a Result with a long, flat set of
 * public fields for ids, balances, counts, links, display icons and flags. Nearly every value is a
 * String, counts and 0/1 flags included, so checks compare text and arithmetic needs parsing.
 * is_show_sign_new is an int and guild_is_show is a boolean. Result is static and also holds two
 * string lists and a list of gift rows typed from the sign module's bean.
 */
package com.teldavex.yuyin.h_entity;

import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class H_UserEntity implements Serializable {

    public String status;
    public String text ;
    public Result result;

    public static class Result implements Serializable{
        public String user_id;
        public String is_send_mob;
        public String user_money;
        public String help_url;
        public String task_url;
        public String voice_url;
        public String transaction_url;
        public String trainer_level;
        public String visit_num;
        public String browse_num;
        public String collection_num;
        public String seller_duration;
        public String trate;
        public String level;
        public String micro;
        /**
         * token and token_expiry_time are separate strings, and nothing in this class links one to
         * the other.
         */
        public String token;
        public String seller_trate;
        public String room_id;            //房间信息
        public String user_sig;
        public String birthday;
        public String wages_money;
        public String nickname;
        public String iscredit;
        public String voice_time;
        public String unread_num;
        public String city;
        public String token_expiry_time;
        public String seller_url;
        public String shop_url;
        public String realname;
        public String bind_id;
        public String fans_count;
        public String level_url;
        public String country_code;
        public String gold;
        public String coupon_count;
        public String crown_name;
        public String ispay;
        public String is_first;
        public String follow_count;
        public String diamond_money;
        public String dress_url;
        public String level_img;
        public String user_code;
        public String svip_icon;
        public String is_hide;
        public String service_qq;
        public String mobile;
        public String noble_url;
        public String nobility_img;
        public String svip_url;
        public String sex;
        public String is_perfect;
        public String friend_count;
        public String province;
        public String head_pic;
        public String is_fast_order;
        public String is_send_sms;
        public String all_recharge;
        public String interest;
        public String friendship;
        public String perfect_number;
        public String tag_id;

        public String user_type;
        public String privilege_url;
        public String top_invisible_state;
        public String room_invisible_state;
        public String order_count;
        public String exp_icon;
        public String isShowCoupon;  // 1显示  0 隐藏
        /**
         * An int, while its sibling isShowCoupon is a String, so the two 0/1 flags are checked in
         * different ways.
         */
        public int is_show_sign_new; // 1显示  0 隐藏  签到红点显示
        public String official_icon;
        public String welcome_color;
        public String service_status;
        public String new_user_icon;
        public String new_fans_count;
        public List<String> user_photos;
        public List<String> user_taglist;
        /**
         * Declared as ArrayList rather than List, so only an ArrayList or a subclass of it can be
         * assigned.
         */
        public ArrayList<H_FresherSignBean.ResultBean.SignListBean.GiftListBean>gift_info;
        public String is_svip; // 是否是svip  1.是，0.不是
        public String online_status; // 是否在线，1.在线，0.离线
        /**
         * A primitive boolean, so it reads false until set.
         */
        public boolean guild_is_show; //公会状态  true开通  false未开通



    }
}
