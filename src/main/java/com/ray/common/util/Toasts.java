/*
 * Static short and long toast helpers that do nothing when the context is null, and the text
 * versions also do nothing when the text is null or empty.
 */
package com.ray.common.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast shortcuts.
 */
public final class Toasts {

    private Toasts() {
    }

    /**
     * Short toast; an empty message shows nothing.
     */
    public static void show(String msg, Context context) {
        // TextUtils.isEmpty is true for both null and empty text, so neither one reaches
        // Toast.makeText.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int msgResId) {
        if (context == null) {
            return;
        }
        // The resource id goes straight to Toast.makeText, which resolves it against the context.
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Long toast; an empty message shows nothing.
     */
    public static void showLong(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
