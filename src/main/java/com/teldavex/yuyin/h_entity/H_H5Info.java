package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * Every field is an optional String; keys not present stay null, so readers check each before use.
 */
public class H_H5Info implements Serializable {
    /**
     * is_gift	string	是否需要判断送礼 1 需要判断 0不需要
     * type	string	1 是开播 2是绑定推广码 3是奖励列表跳转 4是进入房间
     * link	string	分享链接
     * <p>
     * img	string	分享图片
     * share_link	string	分享的时候让跳转的地址
     * share_type	string	分享的平台 all分享到全部平台 qq 分享到qq空间 Wechat分享到微信好友 WechatMoments分享到朋友圈   Sina分享到新浪微博
     * share_url	string	分享的图片的地址
     * share_descr	string	分享的文字内容
     * <p>
     * goods_id 商品id
     * seller_id 商家id
     */
    public String room_id;
    public String title;
    public String img;
    public String content;
    public String qr_code_url;

    public String uid;
    /**
     * uid and user_id, like link, url and share_link, are distinct fields and are never copied
     * into each other here.
     */
    public String user_id;
    public String is_gift;
    public String type;
    public String link;
    public String url;
    public String share_link;
    public String share_type;
    public String share_url;
    public String share_descr;

    public String nickname;
    public String perfect_number;
    public String head_pic;
    public String goods_id;
    public String activity;

    public String comment_id;

    public String image;
    public String cat_id;
    public String cat_name;
    public String order_id;

    public String record_id;

    public String seller_id;

    public String record;

    public String viewType;

}
