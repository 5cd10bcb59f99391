/*
 * Stand-in for com.mob.MobSDK (MobTech ShareSDK core), which no registry here serves. Sharing and
 * third-party sign-in are not rebuilt, so there is nothing to set up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
