/*
 * Turns incoming IM messages into one system notification while the app is in the background. The
 * constructor subscribes to MessageEvent, update filters each message and posts or replaces the
 * notification, and reset clears the notification and the count. getInstance must run once before
 * messages arrive, or nothing observes them.
 */
package com.teldavex.yuyin.h_msg.h_tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_msg.h_presentation.event.MessageEvent;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * 私信通知（单例）：观察 MessageEvent，应用在后台时收到别人发来的 IM 消息就发一条系统通知；
 * reset() 清除通知（退出登录时）
 */
public class PushUtil implements Observer {
    private static final int PUSH_ID = 1;
    private static final String CHANNEL_ID = "im_message";
    private static volatile PushUtil instance;
    /**
     * Count of messages notified since the last reset; only update raises it and only reset zeroes
     * it.
     */
    private int pushNum = 0;

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static PushUtil getInstance() {
        if (instance == null) {
            synchronized (PushUtil.class) {
                if (instance == null) {
                    instance = new PushUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 清除通知
     */
    public void reset() {
        pushNum = 0;
        NotificationManager manager = getManager();
        if (manager != null) {
            manager.cancel(PUSH_ID);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        Context context = MyApplication.getContext();
        // Own messages, and messages while H_Check.isBackground is false, return before the count
        // changes, so they never add to the number shown.
        if (context == null || msg.isSelf() || !H_Check.isBackground(context)) {
            return;
        }
        NotificationManager manager = getManager();
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel; creating one with an existing id is allowed and
            // keeps that channel, so repeating it for every message does no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "私信", NotificationManager.IMPORTANCE_DEFAULT));
        }
        pushNum++;
        // Every notification uses PUSH_ID, so each replaces the last; for the third message since
        // reset the text reads 收到3条新消息.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle("新消息")
                .setContentText(pushNum > 1 ? "收到" + pushNum + "条新消息" : "收到一条新消息")
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_IMMUTABLE exists from API 23 on, so older versions pass 0.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        manager.notify(PUSH_ID, builder.build());
    }

    private NotificationManager getManager() {
        Context context = MyApplication.getContext();
        if (context == null) {
            return null;
        }
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
