/*
 * Stand-in for com.blankj.utilcode.util.TimeUtils (Blankj AndroidUtilCode), which no registry here
 * serves in an android.support build.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;

public class TimeUtils {

    /** Parses time with format into epoch milliseconds; -1 when it does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
