/*
 * Static helpers for drawing under the status bar: they read the bar's height so layouts can pad
 * for it, and colour the bar black at a chosen alpha. Every public setter leads to
 * setStatusBarAlpha, which changes the window flags and the decor view's system UI flags. Below
 * API 21 (Lollipop) the setters do nothing.
 */
package com.jalvitix.catshitstar.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for screens that draw their own content under the status bar.
 */
public class BarUtils {

    /**
     * The shade setTranslucent(Activity) uses, the same alpha screens pass once their title bar
     * shows.
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * No instances are made; every member is static.
     */
    private BarUtils() {
    }

    /**
     * The status bar height in pixels, from the framework's status_bar_height dimension; 0 when
     * the framework has none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the name is not found, and the check below turns that into
        // a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lays the content out under a fully transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        setStatusBarAlpha(activity, 0);
    }

    /**
     * Lays the content out under a half-dark status bar (alpha 112 of black).
     */
    public static void setTranslucent(Activity activity) {
        setStatusBarAlpha(activity, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * Lays the content out under a status bar of black at statusBarAlpha (0 clear, 255 opaque).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        setStatusBarAlpha(activity, statusBarAlpha);
    }

    /**
     * The same as setTranslucent(activity, statusBarAlpha), for screens whose root is a
     * CoordinatorLayout.
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        setStatusBarAlpha(activity, statusBarAlpha);
    }

    private static void setStatusBarAlpha(Activity activity, int statusBarAlpha) {
        // setStatusBarColor exists only from API 21 on, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent-status flag draws its own scrim and would override the colour set below,
        // so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORed into the current flags so the others are kept. LAYOUT_FULLSCREEN puts the content
        // under the bar, and LAYOUT_STABLE keeps the insets from changing as bars show and hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Example: alpha 112 gives 0x70000000. Nothing here clamps the value, so callers must keep
        // it within 0..255.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
