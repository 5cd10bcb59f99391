/*
 * Posts system notifications that open HiddenActivity when tapped, carrying either raw extras or a
 * push message serialized to JSON. One lazily created instance holds the NotificationManager and
 * the large-icon bitmap built from the first context passed in. Each notification takes a new id
 * from a counter starting at 100, used both as the notification id and as the PendingIntent
 * request code.
 */
package com.jalvitix.catshitstar.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HiddenActivity;
import com.jalvitix.catshitstar.bean.PushInfo;
import com.jalvitix.catshitstar.utils.JsonUtil;

/**
 * 通知管理器
 */
public class AdjNotificationManager {
    private static AdjNotificationManager instance = null;
    /**
     * The counter is incremented for each notification, so successive notifications do not replace
     * one another; a new process starts again at 100.
     */
    private int mNotifyId = 100;
    private NotificationManager mNotifyManager = null;
    private Bitmap mLargeIcon = null;


    private AdjNotificationManager(Context ctx) {
        // The context is read only here; contexts passed to later getInstance calls are ignored.
        mLargeIcon = ((BitmapDrawable) ctx.getResources().getDrawable(R.drawable.jpush_notification_icon)).getBitmap();
        mNotifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    public static AdjNotificationManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new AdjNotificationManager(ctx);
        }
        return instance;
    }

    public void showFbiAlarmNotification(Context ctx, String title, String content, String extras) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setLargeIcon(mLargeIcon)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setTicker(title)
                .setAutoCancel(true)
                .setVibrate(new long[]{0, 300, 500, 700, 500, 1000});

        int id = getNotifyId();
        // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier intent that is still pending.
        PendingIntent intent = PendingIntent.getActivity(ctx, id, HiddenActivity.getNotificatinIntent(ctx, extras), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        mNotifyManager.notify(id, builder.build());
    }


    public void showJPushNotification(Context ctx, PushInfo info) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setLargeIcon(mLargeIcon)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(info.getTitle())
                .setContentText(info.getContent())
                .setWhen(System.currentTimeMillis())
                .setTicker(info.getTitle())
                .setAutoCancel(true);
        int id = getNotifyId();

        PendingIntent intent = PendingIntent.getActivity(ctx, id, HiddenActivity.getNotificatinIntent(ctx, JsonUtil.toJsonString(info)), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        mNotifyManager.notify(id, builder.build());

    }

    /**
     * Any exception thrown by the system call is printed and swallowed.
     */
    public void cancelAll() {
        try {
            mNotifyManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getNotifyId() {
        return mNotifyId++;
    }
}
