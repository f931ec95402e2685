/* Stand-in for the Tencent IM SDK (old TIM API): an in-process IM service, no network. */
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The push of a message that reached the app in the background: its text is the offline-push
 * description the sender set, or else the message's text. doNotify shows it as a system
 * notification titled with the app's name, which opens the app's launcher; one per sender.
 */
public class TIMOfflinePushNotification {
    private static final String CHANNEL_ID = "imsdk_offline_push";
    private final String sender;
    private final String content;

    TIMOfflinePushNotification(TIMMessage msg) {
        sender = msg.getSender();
        TIMMessageOfflinePushSettings settings = msg.getOfflinePushSettings();
        StringBuilder text = new StringBuilder();
        if (settings != null && settings.getDescr() != null && !settings.getDescr().isEmpty()) {
            text.append(settings.getDescr());
        } else {
            for (int i = 0; i < msg.getElementCount(); i++) {
                if (msg.getElement(i) instanceof TIMTextElem) {
                    text.append(((TIMTextElem) msg.getElement(i)).getText());
                }
            }
        }
        content = text.toString();
    }

    public void doNotify(Context context, int iconRes) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconRes)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(content)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        manager.notify(sender.hashCode(), builder.build());
    }
}
