package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_ReportPhotoInfo implements Serializable {

    // type 0 随机文件头   type 1返回头像

    public String url;
    /**
     * type is a string, so the 0 and 1 values above are compared as text.
     */
    public String type;
}
