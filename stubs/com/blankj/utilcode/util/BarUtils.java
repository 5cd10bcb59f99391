/*
 * Stand-in for com.blankj.utilcode.util.BarUtils (Blankj AndroidUtilCode), which no registry here
 * serves in an android.support build.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

public class BarUtils {

    /** Height of the status bar in pixels, from the system's status_bar_height dimension. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    /** Shows or hides the status bar of the activity's window. */
    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        // Only the fullscreen flag changes; the real BarUtils also shows or hides its fake status
        // bar view.
        if (isVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
