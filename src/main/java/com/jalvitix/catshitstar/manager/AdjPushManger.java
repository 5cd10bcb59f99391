/*
 * Turns a received push JSON string into a PushInfo marked as coming from jpush, and posts it as a
 * notification only when both title and content are non-empty; null text does nothing.
 */
package com.jalvitix.catshitstar.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jalvitix.catshitstar.bean.PushInfo;
import com.jalvitix.catshitstar.utils.JsonUtil;

/**
 * 推送管理器
 */
public class AdjPushManger {

    public static void onPushReceived(Context ctx, String text) {

        if (text != null) {
            PushInfo info = JsonUtil.fromJsonString(text, PushInfo.class);
            info.setFrom("jpush");

            if (TextUtils.isEmpty(info.getTitle()) || TextUtils.isEmpty(info.getContent())) {
                return;
            } else {
                AdjNotificationManager.getInstance(ctx).showJPushNotification(ctx, info);
            }
        }
    }
}
