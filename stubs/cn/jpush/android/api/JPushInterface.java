/*
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush), which no registry here serves. Push is not
 * rebuilt: no message ever arrives. The stopped/resumed state and the alias are kept locally in the
 * SharedPreferences file "jpush_stand_in", so the settings screens read back what was set.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_ALIAS = "alias";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Nothing to connect to. */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** sequence identifies the call to the caller; nothing reports back here. */
    public static void setAlias(Context context, int sequence, String alias) {
        // This stub only stores the alias locally, while the JPush SDK registers it with its push
        // service so that pushes can be addressed to it.
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }
}
