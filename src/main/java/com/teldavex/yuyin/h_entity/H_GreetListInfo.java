/*
 * Holds a greeting-list response: the status and text envelope plus a list of entries that reuse
 * the message item type from H_NewsListInfo.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_GreetListInfo implements Serializable {

    /**
     * status : AC100
     * text : success
     * result : [{"id":"1","title":"xxed","content":"限量礼物一赠送5个(下午2:30-下午2:35)xxed","seller_id":"0","add_time":"1535537198","is_stick":"0 ","stick_time":"0","nickname":"","head_pic":"","perfect_number":"","msg_num":""},{"id":"1","title":"1","content":"限量礼物一赠送5个(下午2:30-下午2:35)1","seller_id":"0","add_time":"1535537198","is_stick":"0 ","stick_time":"0","nickname":"","head_pic":"","perfect_number":"","msg_num":""}]
     */

    public String status;
    public String text;

    /**
     * The sample keys map onto H_NewsListInfo.item fields; note that the sample is_stick is "0 "
     * with a trailing space, so an exact match against "0" fails unless the value is trimmed.
     */
    public List<H_NewsListInfo.item> result;

}
