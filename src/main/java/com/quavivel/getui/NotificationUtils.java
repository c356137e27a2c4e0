/*
 * Posts a notification that fires the given PendingIntent when tapped and then cancels itself. It
 * uses one shared channel, created on Android O and later. Each notification gets a random id, so
 * a new one is added alongside earlier ones instead of replacing them.
 */
package com.quavivel.getui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

/**
 * 通知栏消息工具类
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "push";

    /**
     * 随机的请求码, 使每条通知的 PendingIntent 互不覆盖
     */
    public static int getRandowReqCode() {
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    /**
     * 显示点击后发送 intent 的通知, largeIcon 为 0 时不设大图标
     */
    public static void showIntentNotification(Context context, String title, String content, String ticker,
                                              PendingIntent intent, int smallIcon, int largeIcon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setSmallIcon(smallIcon);
        // 0 is never a valid resource id, so it marks that no large icon is wanted.
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        manager.notify(getRandowReqCode(), builder.build());
    }
}
