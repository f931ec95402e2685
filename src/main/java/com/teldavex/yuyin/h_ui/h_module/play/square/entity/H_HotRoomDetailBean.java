/*
 * Keeps only the reply's status and text, as public fields with no getters.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.entity;

import java.io.Serializable;

/**
 * Reply of index/todayhot (ApiService.loadHotRoomDetail).
 */
public class H_HotRoomDetailBean implements Serializable {
    public int status;
    public String text;
}
