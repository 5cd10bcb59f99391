/*
 * Stand-in for com.blankj.utilcode.util.SizeUtils (Blankj AndroidUtilCode), which no registry here
 * serves in an android.support build. Converts with the system display metrics, rounded.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
