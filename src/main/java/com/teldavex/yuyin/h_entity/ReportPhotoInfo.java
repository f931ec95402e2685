/*
 * Pairs a type string with a url string as public fields.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class ReportPhotoInfo implements Serializable {


    /**
     * type : 1
     * url :
     */

    public String type;
    public String url;
}
