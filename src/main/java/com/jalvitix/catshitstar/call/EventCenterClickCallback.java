/*
 * A single-method callback with no arguments and no result.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback asking the home screen to open the event center.
 */
public interface EventCenterClickCallback {
    void gotoEventCenter();
}
