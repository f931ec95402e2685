/*
 * Holds the payment-method list response: the envelope plus a list of pay_id and pay_name entries.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_PayListInfo implements Serializable {

    /**
     * status : AC200
     * text : success
     * result : [{"pay_id":"3","pay_name":"微信支付"},{"pay_id":"2","pay_name":"支付宝支付"}]
     */

    public String status;
    public String text;
    /**
     * Same element type as H_ImmediatelyPlayInfo.Data.paymentList; pay_id is text, such as "3" or
     * "2".
     */
    public List<H_Monelist.ResultBean.PayListBean> result;

}
