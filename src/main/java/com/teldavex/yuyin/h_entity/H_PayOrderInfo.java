package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * sellerId is camelCase, unlike seller_id in sibling entities; keys must match exactly.
 */
public class H_PayOrderInfo implements Serializable {

    /**
     * sellerId	string	商家id
     * perfect_number	string	商铺名
     * cat_id	string
     * goodname	string	商品名
     * goods_id	string
     */
    public String sellerId;
    public String perfect_number;
    public String cat_id;
    public String goodname;
    public String goods_id;
}
