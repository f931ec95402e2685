package com.teldavex.yuyin.h_entity;

/**
 * for mqtt
 */

public class H_MqttInfo {


    /**
     * Unlike its siblings, not Serializable; all four values are Strings.
     */
    public String type;
    public String act;
    public String room_id;
    public String user_id;

//    type : number 类型 1-代表主播放视频
//    act : number 动作 1代表开播 2 代码关播
//    room_id : number 房间号
//    user_id : 对方id
}
