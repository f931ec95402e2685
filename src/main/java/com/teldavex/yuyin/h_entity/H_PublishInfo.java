/*
 * Holds push or play settings, with isAdd and isPlay kept as "1" or "0" strings, plus a url.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_PublishInfo implements Serializable {
    /**
     * model : push
     * type : 1
     * isAdd : 1
     * isPlay : 0
     */

    public String model;
    public String type;
    public String isAdd;
    public String url;
    public String isPlay;

}
