/*
 * A single-method callback with no arguments and no result.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback asking the cart screen to reload after a row was changed from its long press menu.
 */
public interface LongClickCallback {
    void refresh();
}
