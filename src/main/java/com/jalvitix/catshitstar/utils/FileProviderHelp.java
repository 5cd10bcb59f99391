package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Puts a local file into an Intent for another app: from Android 7 through the app's
 * FileProvider ("com.jalvitix.catshitstar.fileprovider") with the matching grant flags, before
 * that as a file:// Uri.
 */
public class FileProviderHelp {

    private static final String AUTHORITY = "com.jalvitix.catshitstar.fileprovider";

    private FileProviderHelp() {
    }

    /**
     * Sets the file's Uri and the MIME type on intent. writeAble adds the write grant to the read
     * grant, as a crop app needs when it writes back into the file.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this provider.
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
