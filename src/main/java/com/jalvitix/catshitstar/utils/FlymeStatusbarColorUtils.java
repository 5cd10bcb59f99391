/*
 * Tries the Flyme window flag through reflection first and falls back to the system UI visibility
 * flag only when that lookup fails. Both paths act on the activity's current window, so it must
 * already have one.
 */
package com.jalvitix.catshitstar.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Switches the status bar icons between dark (for light backgrounds) and light. Flyme (Meizu)
 * systems read their own window flag; elsewhere, from Android 6, the standard light-status-bar
 * flag is used.
 */
public class FlymeStatusbarColorUtils {

    private FlymeStatusbarColorUtils() {
    }

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        // When the reflection succeeds the call ends here, so on Flyme the standard flag is not
        // also set.
        if (setFlymeDarkIcon(activity, dark)) {
            return;
        }
        // Below Android 6 on other systems nothing changes, because the light-status-bar flag does
        // not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read first so that other visibility bits, such as fullscreen
            // or layout flags, survive the change.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Sets Flyme's MEIZU_FLAG_DARK_STATUS_BAR_ICON in the window's meizuFlags. Returns false on
     * systems whose LayoutParams have no such fields.
     */
    private static boolean setFlymeDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static field, hence getInt(null); meizuFlags belongs to each instance
            // and is read from lp.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // Changed attributes take effect only once they are handed back to the window.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
