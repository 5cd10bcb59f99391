/*
 * Keeps one process-wide registry of activities, holding each one only through a WeakReference so
 * registering it does not stop it from being garbage-collected. Callers put activities in with
 * addActivity and take them out with removeActivity, and the current activity is tracked
 * separately through setCurrentActivity and getCurrentActivity. getActivityList turns the weak
 * list into a snapshot of strong references to activities that are still reachable, and
 * removeAllActivities finishes each activity in that snapshot. Nothing here synchronizes access;
 * the list is a plain ArrayList.
 */
package com.ray.common.ui.activity;

import android.app.Activity;

import com.ray.common.util.CollectionVerify;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理activity
 */
public class ActivityManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityManager sInstance = new ActivityManager();

    /**
     *
     * Get the current activity
     * use with caution
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * References whose activity has been collected stay in this list, because removeActivity only
     * removes entries that still match; getActivityList skips them.
     */
    private List<WeakReference<Activity>> aliveActivityList = new ArrayList<>();

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    /**
     * 获取当前activity
     * use with caution
     * @return current activity or null if no activity
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }


    /**
     * @param activity the current Activity
     */
    public void setCurrentActivity(Activity activity) {
        // Replaces any earlier reference. Passing null makes getCurrentActivity return null.
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }


    /**
     * @param activity the Activity to add
     */
    public void addActivity(Activity activity) {
        // Duplicates are not checked. Adding the same activity twice gives two entries, and each
        // removeActivity call removes only one of them.
        aliveActivityList.add(new WeakReference<>(activity));
    }

    /**
     * @param activity the Activity to remove
     */
    public void removeActivity(Activity activity) {
        if (null == aliveActivityList || aliveActivityList.size() <= 0) {
            return;
        }

        WeakReference<Activity> removedActivity = null;
        // Matches by identity (==), not equals, and stops at the first match.
        for (WeakReference<Activity> activityWeakReference : aliveActivityList) {
            if (activityWeakReference != null && activity == activityWeakReference.get()) {
                removedActivity = activityWeakReference;
                break;
            }
        }
        // The removal happens after the loop, so the list is never changed while it is being
        // iterated.
        if (removedActivity != null) {
            aliveActivityList.remove(removedActivity);
        }
    }

    public List<Activity> getActivityList() {
        if (null == aliveActivityList || aliveActivityList.size() <= 0) {
            // Returns null, not an empty list, when nothing is registered. A list that holds only
            // cleared references still returns an empty list.
            return null;
        }
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> activityWeakReference : aliveActivityList) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                list.add(activityWeakReference.get());
            }
        }
        return list;
    }

    /**
     * remove all activities
     */
    public void removeAllActivities() {
        List<Activity> list = getActivityList();
        // getActivityList can return null here, so the result is checked before the loop.
        if (CollectionVerify.isEffective(list)) {
            for (Activity activity : list) {
                // Loops over the snapshot rather than aliveActivityList, so finishing an activity
                // cannot change the list being iterated. Activities that are already finishing are
                // skipped.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
