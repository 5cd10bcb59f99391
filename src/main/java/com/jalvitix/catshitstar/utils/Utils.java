/*
 * Holds one static application context set by init and read by getApp; getApp returns null until
 * init has run.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;

/**
 * Keeps the application context so helpers without a context parameter (CleanUtils) can reach
 * the app's files. init must run before them; SettingActivity calls it when it opens.
 */
public class Utils {

    private static Context sApp;

    private Utils() {
    }

    public static void init(Context context) {
        // Stores the application context, never the passed activity.
        sApp = context.getApplicationContext();
    }

    public static Context getApp() {
        return sApp;
    }
}
