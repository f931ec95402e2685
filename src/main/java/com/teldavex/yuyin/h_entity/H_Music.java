/*
 * Stores one found file's details, fixed at construction, plus a check flag that can be flipped
 * later.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

/**
 * A music file found on the device by H_ScanMusic (title, artist, path from MediaStore).
 */
public class H_Music implements Serializable {
    private int id;
    private String name;
    private String singerName;
    private String url;
    private String album;
    private int duration;
    private long size;
    /**
     * The constructor does not set this, so every new H_Music starts unchecked (false) until
     * setIsCheck is called.
     */
    private boolean isCheck;

    /**
     * Takes the values in field order and checks none of them, so null strings are stored as
     * given.
     */
    public H_Music(int id, String name, String singerName, String url, String album, int duration, long size) {
        this.id = id;
        this.name = name;
        this.singerName = singerName;
        this.url = url;
        this.album = album;
        this.duration = duration;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
