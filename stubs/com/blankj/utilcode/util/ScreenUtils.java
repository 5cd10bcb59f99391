/*
 * Stand-in for com.blankj.utilcode.util.ScreenUtils (Blankj AndroidUtilCode), which no registry here
 * serves in an android.support build.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        // This stub uses system display metrics; the real ScreenUtils reads the display's real
        // size through WindowManager.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Hides the status bar so the activity's window covers the whole screen. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
