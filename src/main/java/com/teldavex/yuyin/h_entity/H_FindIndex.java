/*
 * Holds the find index reply: a status, a text and a list of ResultBean entries, each with a name,
 * a text and an image URL.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Finding/findIndex (ApiService.getFindIndex).
 */
public class H_FindIndex implements Serializable {
    private String status;
    private String text;
    private List<ResultBean> result;

    public static class ResultBean implements Serializable {
        private String text;
        private String image_url;
        private String name;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
