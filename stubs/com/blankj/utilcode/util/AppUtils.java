/*
 * Stand-in for com.blankj.utilcode.util.AppUtils (Blankj AndroidUtilCode), which no registry here
 * serves in an android.support build.
 */
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public class AppUtils {

    /** Whether an app with this package name is installed. */
    public static boolean isAppInstalled(String packageName) {
        // A null or blank name goes straight to the package manager here; the real AppUtils
        // returns false first.
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
