/*
 * Initialises the MobSDK and JPush SDKs on the IntentService worker thread instead of the caller's
 * thread: start sends an Intent for this service, and onHandleIntent runs init for each non-null
 * intent it receives.
 */
package com.jalvitix.catshitstar.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;

public class InitService extends IntentService {

    /**
     * 启动 InitService
     *
     * @see IntentService
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitService.class);
        context.startService(intent);
    }

    public InitService() {
        super("InitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            init();
        }
    }

    private void init() {
        MobSDK.init(getApplicationContext());
        // Debug mode is set before JPush init.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
    }
}
