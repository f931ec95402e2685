/*
 * Carries the reply to a gift send: the status and text envelope plus the caller's updated
 * balances.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_GetSendGiftData implements Serializable {

    /**
     * status : AC100
     * text : success
     * result : {"msg":"","gold":"0","diamond":"0","my_num":"0"}
     */

    public String status;
    public String text;
    public Result result;

    /**
     * Balances arrive as text such as "0", as the sample shows, so numeric use needs parsing.
     */
    public class Result implements Serializable {
        public String msg;
        public String gold;
        public String diamond;
        public String my_num;
    }
}
