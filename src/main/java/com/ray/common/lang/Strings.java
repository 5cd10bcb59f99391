/*
 * Static string tests; isBlank scans characters until it finds one that is not whitespace.
 */
package com.ray.common.lang;

/**
 * String checks shared by the ray classes and the app.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * True for null, for the empty string and for a string of whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // By Character.isWhitespace, " \t\n" counts as blank, but a no-break space does not.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
