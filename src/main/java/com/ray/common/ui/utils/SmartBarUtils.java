/*
 * Finds a SmartBar by looking up Build.hasSmartBar through reflection and, when one is present,
 * hides it with the window's navigation-hiding flag.
 */
package com.ray.common.ui.utils;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Meizu SmartBar: Flyme builds add a static {@code Build.hasSmartBar()}; on other devices these
 * calls do nothing.
 */
public final class SmartBarUtils {

    private SmartBarUtils() {
    }

    public static boolean hasSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            return (Boolean) method.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hides the SmartBar of the window whose decor view is given.
     */
    public static void hide(View decorView) {
        if (decorView == null || !hasSmartBar()) {
            return;
        }
        int vis = decorView.getSystemUiVisibility();
        // ORs the flag into the current flags, so flags that are already set stay set.
        decorView.setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
