/*
 * Holds two public string fields, a text and a URL, with no behavior.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SellerReternInfo implements Serializable {


    public String order_text;
    public String statistics_url;


}
