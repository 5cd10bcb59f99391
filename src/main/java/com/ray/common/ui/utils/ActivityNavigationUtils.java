/*
 * Static shortcuts for starting an activity of a given class from an Activity in three ways:
 * plain, finishing the caller, and for a result. Every overload builds its intent through one
 * private helper, and the overloads without a bundle pass null, which leaves the extras empty.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities; the bundle, when given, goes into the intent extras.
 */
public final class ActivityNavigationUtils {

    private ActivityNavigationUtils() {
    }

    private static Intent intent(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            // Copies the bundle's entries into the intent, so the started activity reads them as
            // ordinary extras.
            intent.putExtras(bundle);
        }
        return intent;
    }

    public static void readyGo(Activity activity, Class<?> cls) {
        readyGo(activity, cls, null);
    }

    public static void readyGo(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(intent(activity, cls, bundle));
    }

    /**
     * Starts the activity and finishes the current one.
     */
    public static void readyGoThenKill(Activity activity, Class<?> cls) {
        readyGoThenKill(activity, cls, null);
    }

    public static void readyGoThenKill(Activity activity, Class<?> cls, Bundle bundle) {
        // finish runs after startActivity, so the caller leaves the back stack and pressing back
        // on the new screen does not return to it.
        activity.startActivity(intent(activity, cls, bundle));
        activity.finish();
    }

    public static void readyGoForResult(Activity activity, Class<?> cls, int requestCode) {
        readyGoForResult(activity, cls, requestCode, null);
    }

    public static void readyGoForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        // The answer comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }
}
