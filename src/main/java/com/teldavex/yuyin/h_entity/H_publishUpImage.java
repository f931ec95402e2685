/*
 * Holds an upload reply whose Data result carries an img_url path string, with status and text
 * beside it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_publishUpImage implements Serializable {


    /**
     * result : {"img_url":"/Uploads/Picture/2018-05-27/5b09bf2c06aea.jpg"}
     * status : 1
     * text :
     */

    public Data result;
    public String status;
    public String text;

    /**
     * The result field stays null until assigned.
     */
    public  static class Data implements Serializable{
        /**
         * img_url : /Uploads/Picture/2018-05-27/5b09bf2c06aea.jpg
         */

        public String img_url;
    }
}
