/*
 * Attaches an enabled offline-push setting to an outgoing IM message, with a description made of
 * the sender's saved nickname followed by a fixed phrase.
 */
package com.teldavex.yuyin.h_msg.h_tools;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;

/**
 * 给发出的 IM 消息加上离线推送设置（对方离线时推送的文字）
 */
public class OfflinePushSettings {

    public static TIMMessage setOfflinePush(TIMMessage msg) {
        String nickname = H_SharedPreferencesTools.getSP(MyApplication.getContext(), "sp_userinfo", "nickname");
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        settings.setDescr(nickname + "给你发来一条消息");
        // Mutates and returns the same message, so the call can wrap a message at the point where
        // it is sent.
        msg.setOfflinePushSettings(settings);
        return msg;
    }
}
