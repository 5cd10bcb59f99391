/*
 * Each call builds a new Toast and shows it at once; like any Toast it needs a thread with a
 * Looper, normally the main thread.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts with a text or a string resource.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must name a string resource, otherwise the resource lookup fails.
     */
    public static void showShortStr(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
