/*
 * Fetches a picture over HTTP on its own background thread, writes it into a Cat233 folder under
 * external storage, then hands the absolute path to a listener. The shared OkHttp client from
 * HttpUtils makes the request. The file name comes from the url, with a timestamp fallback.
 */
package com.jalvitix.catshitstar.utils;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture from the net into the Cat233 folder on external storage.
 */
public class DownPicUtil {

    private DownPicUtil() {
    }

    /**
     * Receives the saved file's path. It is called on the download thread, so callers hand the
     * path to a Handler before touching views.
     */
    public interface DownFinishListener {
        void getDownPath(String s);
    }

    /**
     * Downloads url on a new thread into Environment.getExternalStorageDirectory()/Cat233/, named
     * after the last segment of the url's path (for example ".../Cat233/a.jpg"), and then reports
     * the path. A failed download reports nothing.
     */
    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread(() -> {
            try {
                // When the folder cannot be made, opening the output stream below throws, and the
                // catch at the end means the listener is never called.
                File dir = new File(Environment.getExternalStorageDirectory() + "/Cat233/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String name = Uri.parse(url).getLastPathSegment();
                // A url with no path segment, such as one ending in "/", gets the current time in
                // milliseconds plus ".jpg" as its name.
                if (TextUtils.isEmpty(name)) {
                    name = System.currentTimeMillis() + ".jpg";
                }
                File file = new File(dir, name);
                Request request = new Request.Builder().url(url).build();
                // try-with-resources closes the response, and with it the connection, on every
                // path, the early return included.
                try (Response response = HttpUtils.client().newCall(request).execute()) {
                    // A non-2xx status returns before the file is opened, so no empty file is left
                    // behind and the listener is not called.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks; an existing file with the same name is
                        // overwritten.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                // Reached only after both streams are closed, so the reported file is complete on
                // disk.
                if (listener != null) {
                    listener.getDownPath(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
