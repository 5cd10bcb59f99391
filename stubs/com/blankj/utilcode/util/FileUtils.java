/*
 * Stand-in for com.blankj.utilcode.util.FileUtils (Blankj AndroidUtilCode), which no registry here
 * serves in an android.support build.
 */
package com.blankj.utilcode.util;

import java.io.File;

public class FileUtils {

    /** Deletes the file at filePath; true when it is gone afterwards (or never existed). */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || (file.isFile() && file.delete());
    }
}
