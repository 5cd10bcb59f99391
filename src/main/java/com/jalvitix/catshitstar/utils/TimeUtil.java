/*
 * Formats timestamps and durations as display strings. Most formatters take epoch milliseconds,
 * build a new SimpleDateFormat per call and pin it to GMT+8 through transformTimeZone, so their
 * output does not follow the device's zone; getTimeStringWithNoDateNoSec instead takes seconds and
 * uses the default zone. Other methods split a millisecond duration into day, hour, minute and
 * second fields, or sort an elapsed span into relative labels.
 */
package com.jalvitix.catshitstar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtil {
    private TimeUtil(){}

    /**
     * Fixed offset ID used by transformTimeZone; it has no daylight saving.
     */
    private static final String GMT8 = "GMT+8:00";

    public static String getTimeStringWithNoDateNoSec(long time) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.getDefault());
        // Input is in seconds and converted to milliseconds; the default zone, not GMT+8, decides
        // the month and day.
        return formatter.format(time * 1000);
    }

    public static String getTimeStringOnlyTime(long time) {
        // For time 0 this gives "08:00", since epoch zero falls at 08:00 in GMT+8.
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("HH:mm", Locale.getDefault()));
        return formatter.format(time);
    }

    /**
     * 时间转化成20161212格式
     */
    public static String getTimeStringParse(long time) {
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()));
        // Eight digits, year then month then day, in GMT+8.
        return formatter.format(time);
    }

    public static String getTimeStringOnlyDate(long time) {
        // Produces the date plus hours and minutes, the same pattern as getTimeStringDetail.
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        return formatter.format(time);
    }

    public static String getTimeStringDate(long time) {
        // Month and day without leading zeros, followed by a 24-hour time.
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("M月d日HH:mm", Locale.getDefault()));
        return formatter.format(time);
    }

    public static String getTimeStringDetail(long time) {
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        return formatter.format(time);
    }

    /**
     * 返回"yyyy-MM-dd HH:mm:ss" 格式的时间
     *
     * @param time 时间戳（毫秒）
     * @return 日期
     */
    public static String getCompleteTimeString(long time) {
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
        return formatter.format(time);
    }

    /**
     * 返回"yyyy-MM-dd" 格式的日期
     *
     * @param time 时间戳（毫秒）
     * @return 时间日期（国内格式）
     */
    public static String getTimeStringDateAdaptive(long time) {
        SimpleDateFormat formatter = transformTimeZone(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        return formatter.format(time);
    }

    /**
     * 时间戳（毫秒）转为现实时间（天/时/分/秒/）
     *
     * @param millis 时间戳（毫秒）
     * @return 时间差（国内格式）
     */
    public static String getLeftTime(long millis) {
        // Each field is the remainder left by the larger units, e.g. 90061500 ms gives day 1, hour
        // 1, minute 1, second 1 and 500 ms left over.
        long day = millis / (1000 * 60 * 60 * 24);
        long hour = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long second = (millis % (1000 * 60)) / 1000;
        long leftTime = (millis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) % (1000 * 60) % 1000;
        String hours = hour + "";
        String minutes = minute + "";
        String seconds = second + "";
        // Only the tenths digit of the leftover milliseconds is kept, wrapped in spaces: 500 ms
        // gives " 5 ".
        String leftTimes = " " + leftTime / 100 + " ";
        // hour / 10 == 0 marks a single-digit value, which gets a leading zero.
        if (hour / 10 == 0) {
            hours = "0" + hour;
        }
        if (minute / 10 == 0) {
            minutes = "0" + minute;
        }
        if (second / 10 == 0) {
            seconds = "0" + second;
        }

        // The example above yields "1/01/01/01/ 5 "; the day count is not padded.
        String finalTime = day + "/" + hours + "/" + minutes + "/" + seconds + "/" + leftTimes;
        return finalTime;
    }

    /**
     * Same split as getLeftTime without the tenths field; 90061500 ms gives "1天01小时01分01秒".
     */
    public static String getLeftTimeCN(long millis) {
        long day = millis / (1000 * 60 * 60 * 24);
        long hour = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long second = (millis % (1000 * 60)) / 1000;
        String hours = hour + "";
        String minutes = minute + "";
        String seconds = second + "";

        if (hour / 10 == 0) {
            hours = "0" + hour;
        }
        if (minute / 10 == 0) {
            minutes = "0" + minute;
        }
        if (second / 10 == 0) {
            seconds = "0" + second;
        }
        return day + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
    }


    /**
     * 转换时区为GMT+8
     */
    private static SimpleDateFormat transformTimeZone(SimpleDateFormat sdf) {
        // Changes and returns the same formatter, so calls can wrap a new SimpleDateFormat inline.
        sdf.setTimeZone(TimeZone.getTimeZone(GMT8));
        return sdf;
    }

    /**
     * 月份数字转为英文缩写
     */
    public static String changeToChinese(String time) {

        // Parses the month number, so "03" maps to "MAR."; non-numeric text throws
        // NumberFormatException.
        int timeMonth = Integer.valueOf(time);

        switch (timeMonth) {
            case 1:
                return "JAN.";
            case 2:
                return "FEB.";
            case 3:
                return "MAR.";
            case 4:
                return "APR.";
            case 5:
                return "MAY.";
            case 6:
                return "JUN.";
            case 7:
                return "JUL.";
            case 8:
                return "AUG.";
            case 9:
                return "SEP.";
            case 10:
                return "OCT.";
            case 11:
                return "NOV.";
            case 12:
                return "DEC.";
        }
        // Numbers outside 1 to 12 return null.
        return null;
    }

    public static String timeFromNow(long subTime) {

        // The units are long, so month (30 days, 2592000000 ms) does not overflow int.
        long second = 1000;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;
        long month = 30 * day;


        String timeStr = null;
        // subTime is an elapsed span in milliseconds; zero or negative matches no branch and
        // returns null.
        if (subTime > 0 && subTime <= hour) {
            long minuteNum = subTime / minute;
            // Spans under one minute round down to 0 minutes and show as "刚刚".
            if (minuteNum == 0) {
                timeStr = "刚刚";
            } else {
                timeStr = minuteNum + " 分钟前";
            }
        } else if (subTime > hour && subTime <= day) {
            // Whole units are truncated: 90 minutes (5400000 ms) gives "1 小时前".
            timeStr = (subTime / hour) + " 小时前";
        } else if (subTime > day && subTime <= month) {
            timeStr = (subTime / day) + " 天前";
        } else if (subTime > month) {
            // Months are fixed 30-day blocks, so 365 days gives 12.
            timeStr = (subTime / month) + " 月前";
        }

        return timeStr;
    }
    /**
     * 获取出生月份
     */
    public static Integer getBirthTime(Long birthTime) {
        // Uses the device's default zone, unlike the GMT+8 formatters. Calendar.MONTH is
        // zero-based, so adding 1 yields 1 to 12. A null birthTime fails to unbox inside the try,
        // is caught, and 0 is returned.
        Date date = null;
        try {
            date = new Date(birthTime);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            return cd.get(Calendar.MONTH)+1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static long getDayMills() {
        // 86400000, small enough to compute in int.
        return 24 * 60 * 60 * 1000;
    }


    public static String timeFromNowCollection(long subTime) {

        long second = 1000;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;
        String timeStr = null;

        // Each label names the lower edge of its range: 5 days falls in (3, 7] days and gives
        // "3天前". Products such as 30 * 3 * day are long because day is long.
        if (subTime > 0 && subTime <= day) {
            return "今日";
        } else if (subTime > day && subTime <= 3 * day) {
            return "1天前";
        } else if (subTime > 3 * day && subTime <= 7 * day) {
            return "3天前";
        } else if (subTime > 7 * day && subTime <= 30 * day) {
            return "7天前";
        } else if (subTime > 30 * day && subTime <= 30 * 3 * day) {
            return "1月前";
        } else if (subTime > 30 * 3 * day && subTime <= 30 * 6 * day) {
            return "3月前";
        } else if (subTime > 30 * 6 * day && subTime <= 30 * 9 * day) {
            return "6月前";
        } else if (subTime > 30 * 9 * day && subTime <= 365 * day) {
            return "9月前";
        } else if (subTime > 365 * day) {
            return "1年前";
        }

        // Still null here, reached only when subTime is zero or negative.
        return timeStr;
    }
}
