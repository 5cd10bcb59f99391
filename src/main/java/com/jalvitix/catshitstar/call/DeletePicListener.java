/*
 * A single-method callback; showAddBtn takes no arguments and returns nothing.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback from the picture list after a picture is removed, so the add button can show again.
 */
public interface DeletePicListener {
    void showAddBtn();
}
