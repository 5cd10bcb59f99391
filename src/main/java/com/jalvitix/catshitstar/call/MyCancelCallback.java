/*
 * A single-method callback; the child order to cancel is named by the tid string.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback asking for one child order to be cancelled, by its id.
 */
public interface MyCancelCallback {
    void cancelOrder(String tid);
}
