/*
 * Carries a single type code as a string, with no behavior.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_TouChuanData implements Serializable {

    public String type;  //1.显示下载豪杰   2.显示跳转安卓10.0界面

}
