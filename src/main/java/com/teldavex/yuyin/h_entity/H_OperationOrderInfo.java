/*
 * Holds an order-operation response whose result carries amounts, a red-packet status and timing
 * values, all as strings.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_OperationOrderInfo implements Serializable {

    /**
     * status :
     * text :
     * result : {"order_amount":"0.01","redpack_num":"99.99","redpack_status":"1","timer":"30","begin_time":"2","end_time":"23"}
     */

    public String status;
    public String text;
    public resultData result;

    /**
     * Values such as "0.01" and "99.99" are decimal text, so they must be parsed before use in
     * arithmetic.
     */
    public static class resultData implements Serializable {
        /**
         * order_amount : 0.01
         * redpack_num : 99.99
         * redpack_status : 1
         * timer : 30
         * begin_time : 2
         * end_time : 23
         */

        public String order_amount;

        public String redpack_num;
        public String redpack_status;

        public String timer;
        public String begin_time;
        public String end_time;
    }
}
