/*
 * Each enum constant logs warnings with its own name as the tag, so App writes under "App".
 */
package com.ray.common.log;

import android.util.Log;

/**
 * Log tags; each constant writes to logcat under its own name.
 */
public enum Tags {
    App;

    public void w(String msg) {
        Log.w(name(), msg);
    }
}
