/*
 * Recursively clears the contents of a folder while keeping the folder itself, and reports whether
 * every entry was removed.
 */
package com.jalvitix.catshitstar.utils;

import java.io.File;

/**
 * Empties folders.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes everything inside dir, sub-folders included, and keeps dir itself. A missing dir
     * counts as empty. Returns false when something could not be deleted.
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // A plain file passed as dir is left alone and counts as a failure.
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A sub-folder is emptied first because File.delete removes only empty
                    // folders; && skips its delete when emptying it failed.
                    ok &= deleteFilesInDir(file) && file.delete();
                } else {
                    // &= keeps the loop going after a failure, so one stuck file does not stop the
                    // rest from being deleted.
                    ok &= file.delete();
                }
            }
        }
        return ok;
    }
}
