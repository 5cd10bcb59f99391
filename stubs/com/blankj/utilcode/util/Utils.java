/*
 * Stand-in for com.blankj.utilcode.util.Utils (Blankj AndroidUtilCode), which no registry here serves
 * in an android.support build. getApp() finds the running Application through the framework's
 * ActivityThread, so no init call is needed.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
