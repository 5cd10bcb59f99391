/*
 * Converts dp to pixels using the display density of the given context's resources.
 */
package com.ray.common.ui.utils;

import android.content.Context;

/**
 * View size helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the value: 3 dp at density 1.5 is 4.5, plus 0.5 is
        // 5.0, which gives 5.
        return (int) (dp * density + 0.5f);
    }
}
