/*
 * Minimal response envelope with only status and text, for replies that carry no result.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_PublicInfo implements Serializable {


    /**
     * status : 100
     * text : success
     */

    public String status;
    public String text;
}
