/*
 * Scales between dp and pixels by the display density and rounds half up by adding 0.5 before the
 * int cast truncates.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density of the given context.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    /**
     * dp to px, rounded to the nearest pixel. For example 10 dp at density 3 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example 1.5 dp at density 1.5 gives 2.25 + 0.5 = 2.75, cast down to 2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dp, rounded to the nearest dp. For example 30 px at density 3 gives 10.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
