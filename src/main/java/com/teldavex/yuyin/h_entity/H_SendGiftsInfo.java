package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SendGiftsInfo implements Serializable {

    /**
     * The int and long fields start at 0 until set, so an unset oldTime reads as 0.
     */
    public int myNum; // 可送你个数
    public int myDiamond; //  贡献礼物总钻石


    public String money;
    public String image_file; // 魔法 试用 图片background
    public String icon;     // 魔法 或 麦序 图标
    public String name;
    public String oldToUserID; // 魔法最后赠送人ID
    public String oldGiftID; // 上次礼物id
    public long oldTime; // 上次赠送时间戳

    public String headPic;


}
