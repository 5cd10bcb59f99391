/*
 * Creates the IWXAPI once when the process starts, registers WX_APP_ID with it and then starts
 * InitService. The other members are static state that any screen reads and writes directly. They
 * live only in memory, so they are reset whenever the process starts again.
 */
package com.jalvitix.catshitstar;

import android.app.Application;

import com.jalvitix.catshitstar.service.InitService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the state that screens share while the process lives (the signed-in
 * user, share settings, the cart-changed flag, the server's air-drop switch) and starts the SDK
 * setup in InitService.
 */
public class BaseApplication extends Application {
    /**
     * 微信 AppID, the same placeholder that wxapi.AppRegister registers.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set in onCreate, so it is non-null for any code that runs after the application has been
     * created.
     */
    public static IWXAPI mWxApi;

    /**
     * MainActivity fills userID and userName from its user info request when a user is signed in.
     */
    public static String userID = "";
    public static String userName = "";
    public static String avatarPath = "";
    /**
     * Appended to avatar urls; UserInfoEditActivity changes it after an upload so the new picture
     * is fetched instead of a cached one.
     */
    public static String avatarSingature = "";
    public static String imei = "";
    public static String versionName = "";
    public static int networkType;

    public static String shareid = "";
    public static String shareUrl = "";
    public static String shareBarColor = "";
    public static String shareFontColor = "";

    /**
     * Set when the cart changes on another screen, so the cart reloads when it shows again.
     */
    public static boolean isCartChanged;

    /**
     * The server's air-drop switch, read at start by SplashActivity.
     */
    public static boolean isAirDropState;

    @Override
    public void onCreate() {
        super.onCreate();
        // createWXAPI must run before registerApp, because registration goes through the returned
        // instance. The true argument is passed on as the SDK's check-signature flag.
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        // Runs last, after mWxApi has been set.
        InitService.start(this);
    }
}
