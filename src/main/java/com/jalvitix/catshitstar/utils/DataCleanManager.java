/*
 * Walks a folder tree adding up file lengths, then turns the byte total into a short text with a
 * unit. getCacheSize is the only entry point. getFolderSize recurses into sub-folders, and
 * getFormatSize picks the unit by dividing by 1024 until the value drops below 1024 or TB is
 * reached.
 */
package com.jalvitix.catshitstar.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures a cache folder for the settings screen.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * The total size of the files under dir, as text: below 1 KB the byte count with one decimal
     * and "B" (an empty folder gives "0.0B"), above that KB, MB, GB or TB with two decimals,
     * rounded half up. For example 1536 bytes give "1.50KB".
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(getFolderSize(dir));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or for a missing or unreadable path; a file then
        // counts its own length, and anything else counts as 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024;
        int unit = 0;
        // The loop stops at TB even past 1024 TB, so 2048 TB gives "2048.00TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Going through Double.toString rounds the decimal as printed, not the exact binary value
        // of the double.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
