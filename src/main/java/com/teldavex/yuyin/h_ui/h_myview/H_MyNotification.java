/*
 * Posts and removes one ongoing chat-room notification under a fixed id. setData stores the room
 * info used for the title. openNotification builds the notification with the application context
 * and can run again to replace it, while closNotification cancels the same id.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

/**
 * 聊天室在后台时的常驻通知：显示房间名，点击回到聊天室。
 */
public class H_MyNotification {

    /**
     * open and close must use this same id, or closing would miss the notification.
     */
    private static final int NOTIFICATION_ID = 0x1C0;
    private static final String CHANNEL_ID = "chat_room";

    private H_CalculateIndentPriceInfoChatRoomInfo roomInfo;

    public void setData(H_CalculateIndentPriceInfoChatRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * 显示通知
     */
    public void openNotification() {
        Context context = MyApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification service, nothing is posted and no error is raised.
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call; repeating it with the same id does not add a second
            // channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天室", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The room activity is singleTask, so this brings the running room back.
        Intent intent = new Intent(context, H_Activity_ChatRoom.class);
        // NEW_TASK is needed because the start comes from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
        // setOngoing stops the user from swiping it away; closNotification removes it.
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(roomName())
                .setContentText("正在聊天室中，点击返回")
                .setOngoing(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * 关闭通知
     */
    public void closNotification() {
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    private String roomName() {
        // Any null link in the chain yields the default title instead of a NullPointerException.
        if (roomInfo != null && roomInfo.list != null && roomInfo.list.room_info != null && roomInfo.list.room_info.room_name != null) {
            return roomInfo.list.room_info.room_name;
        }
        return "聊天室";
    }
}
