/*
 * Holds one shared OkHttpClient and derives from it the Retrofit services and a blocking file
 * download. getObserveHeadHttpService wraps the client with an interceptor that adds the stored
 * token to each request, and getObserveHttpService uses the bare client. Both go through retrofit,
 * which reads BASE_URL each time it is called, so a change to BASE_URL applies only to services
 * created afterwards.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.jalvitix.catshitstar.call.HttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the clients for the shop's server (call.HttpService) and downloads files.
 * <p>
 * BASE_URL is the one place the server address is set. HttpService paths are resolved against
 * it: relative ones ("users/getUserByUserId") are appended, absolute ones ("/api/article/...")
 * keep only its scheme, host and port.
 */
public class HttpUtils {

    /**
     * The server all requests go to. Tests and local runs point it at a server of their own.
     */
    public static String BASE_URL = "https://api.shop.example/api/";

    /**
     * The request header that carries the login token stored under "token" in SPUtils.
     */
    private static final String HEADER_TOKEN = "token";

    /**
     * One client for the whole app: clients made with newBuilder below share its connection pool
     * and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtils() {
    }

    /**
     * The service for calls made on behalf of the user: every request carries the stored login
     * token in the "token" header, read when the request is sent. No header is sent while nobody
     * is logged in. A fragment may ask before it is attached, with a null context: the
     * application's own is used then.
     */
    public static HttpService getObserveHeadHttpService(Context context) {
        // The application context is kept instead of the caller's, so the interceptor, which lives
        // as long as the service, does not hold on to an activity.
        final Context appContext = context != null ? context.getApplicationContext()
                : com.blankj.utilcode.util.Utils.getApp();
        // Each call builds a new client and service around a fresh interceptor.
        OkHttpClient client = CLIENT.newBuilder()
                .addInterceptor(chain -> {
                    String token = (String) SPUtils.get(appContext, "token", "");
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any token header the request already has instead of
                        // adding a second one.
                        request = request.newBuilder().header(HEADER_TOKEN, token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return retrofit(client).create(HttpService.class);
    }

    /**
     * The service without user headers, for calls made before any login (start-up, categories).
     */
    public static HttpService getObserveHttpService() {
        // Built on CLIENT itself, so these requests pass through no interceptor.
        return retrofit(CLIENT).create(HttpService.class);
    }

    /**
     * Downloads url into the "catshitstar" folder on external storage, named after the url's last
     * path segment, and returns the file. It blocks, so it must run off the main thread. bar gets
     * the size as its max (when the server sends one) and the bytes read so far as its progress.
     *
     * @throws IOException when the request fails or the server answers with an error status
     */
    public static File getFileFromServer(String url, ProgressBar bar) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // The response is closed on every path, including when the IOException below is thrown.
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // The message holds the status code and the url, for example "HTTP 404 for "
                // followed by the url.
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long length = body.contentLength();
            // contentLength is -1 when the server sends no length; the bar's max is then left as
            // it was.
            if (length > 0) {
                bar.setMax((int) length);
            }
            // This is a different folder from the Cat233 one that DownPicUtil uses.
            File dir = new File(Environment.getExternalStorageDirectory(), "catshitstar");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = Uri.parse(url).getLastPathSegment();
            // A url ending in "/" has no last segment, so the file is then named "update.apk".
            File file = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    // Progress is the running byte count, on the same scale as the max set from
                    // contentLength: after 4096 of 8192 bytes the bar is half full.
                    bar.setProgress(total);
                }
            }
            return file;
        }
    }

    /**
     * The plain client, shared by the other helpers that fetch from the net.
     */
    static OkHttpClient client() {
        // Package-private; DownPicUtil fetches through it.
        return CLIENT;
    }

    /**
     * Reads BASE_URL on each call. Retrofit rejects a base url that does not end in "/", which the
     * current value does.
     */
    static Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
