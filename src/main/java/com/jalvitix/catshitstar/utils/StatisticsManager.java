/*
 * Forwards named custom events to Umeng's MobclickAgent without adding anything; it keeps no
 * state.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts the app's own named events ("phoneLogin", "disBanner" ...) as Umeng custom events.
 */
public class StatisticsManager {

    private StatisticsManager() {
    }

    /**
     * An event counted by id alone, with no label to group it by.
     */
    public static void addEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * label tells events of one id apart, for example the banner url that was tapped.
     */
    public static void addEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
