/*
 * Empties the app's internal cache folder by handing it to FileUtils.deleteFilesInDir, which keeps
 * the folder itself and reports whether everything went.
 */
package com.jalvitix.catshitstar.utils;

/**
 * Clears the app's internal cache folder (Context.getCacheDir()). Utils.init must have run.
 */
public class CleanUtils {

    private CleanUtils() {
    }

    public static boolean cleanInternalCache() {
        return FileUtils.deleteFilesInDir(Utils.getApp().getCacheDir());
    }
}
