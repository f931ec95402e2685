/*
 * Stand-in for Umeng push (PushAgent): keeps the handlers it is given but registers with no push
 * server, so no device token arrives; alias calls are not answered. A message is handed to the
 * handlers the app set, as the service does, through getMessageHandler() and
 * getNotificationClickHandler() (members of the real PushAgent).
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int notificationPlaySound;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
    }
}
