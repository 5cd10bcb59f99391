/*
 * The map uses boxed Integer keys and Boolean values, so asking for a missing position gives null,
 * not false.
 */
package com.jalvitix.catshitstar.call;

import java.util.Map;

/**
 * Callback from the invalid cart rows with their check states, keyed by position.
 */
public interface InvalidCartClickCallback {
    void onClickSelectCallback(Map<Integer, Boolean> map);
}
