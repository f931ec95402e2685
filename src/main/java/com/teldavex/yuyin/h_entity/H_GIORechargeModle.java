package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_GIORechargeModle implements Serializable{
    public String gio_type;
    public String type; //充值方式（微信充值/支付宝充值）
    /**
     * Primitive int, so an unset count reads 0.
     */
    public int num;//充值数量
    public String userid;// 用户Id
    public String pay_code; //支付名称 alipay 支付宝， weixin 微信支付，
}
