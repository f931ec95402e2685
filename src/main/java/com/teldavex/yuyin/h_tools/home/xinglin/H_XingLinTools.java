/*
 * Decides whether a chat message is shown. Chatroom faces other than ids "14" and "15", gifts with
 * isShowPublicScreen "2" and inDatingHallResult messages are hidden, and everything else is shown.
 */
package com.teldavex.yuyin.h_tools.home.xinglin;

import com.teldavex.yuyin.h_entity.H_MessageBean;

public class H_XingLinTools {

    /**
     * 判断消息是否显示1.判断是否是音浪变身2.判断直播专属礼物红包是否显示
     */
    public static boolean checkIsShowMsg(H_MessageBean bean) {
        // chartype must be non-null, and so must chatroomFace.id for face messages.
        if (bean.chartype.equals("chatroomFace") && (!bean.chatroomFace.id.equals("14") && !bean.chatroomFace.id.equals("15"))) {
            return false;
        }
        if (bean.chartype.equals("gift") && bean.extro.isShowPublicScreen != null && bean.extro.isShowPublicScreen.equals("2")) {
            return false;
        }
        if (bean.chartype.equals("inDatingHallResult")) {
            return false;
        }
        return true;
    }


}
