/*
 * A single-method callback; the target is passed as a string together with the isH5 flag.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback from the share dialog with the chosen share target and whether a web page is shared.
 */
public interface ShareItemClickCallback {
    void onShareItemClick(String type, boolean isH5);
}
