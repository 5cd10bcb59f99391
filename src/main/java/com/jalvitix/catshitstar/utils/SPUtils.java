/*
 * Stores and reads values in the app's default SharedPreferences, choosing the typed editor or
 * getter from the runtime type of the value passed in. put and get must agree on the type for one
 * key: a value written as one type and read with a default of another makes the platform getter
 * throw ClassCastException. Types outside the five supported ones go in as strings and come back
 * as strings.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's small settings (the login token, flags, search history) in the
 * default shared preferences. The type of a value follows the Java type passed in.
 */
public class SPUtils {

    private SPUtils() {
    }

    /**
     * Stores a String, Integer, Long, Boolean or Float under its own type; any other object is
     * stored as its toString().
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // null also ends here and is stored as the text "null"; a Double 1.5 is stored as
            // "1.5".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following get already sees the value.
        editor.apply();
    }

    /**
     * Returns the stored value read with the type of defaultObject, or defaultObject when the key
     * is absent. For example get(ctx, "msg_num", 0) gives an Integer.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, null included, reads the key as a String: after put(ctx, "k", 1.5),
        // get(ctx, "k", 0.0) returns the String "1.5", not a Double.
        return sp.contains(key) ? sp.getString(key, null) : defaultObject;
    }

    private static SharedPreferences getPreferences(Context context) {
        // The application context reaches the same default preferences whatever context the caller
        // passed.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
