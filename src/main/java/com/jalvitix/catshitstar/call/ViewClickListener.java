/*
 * A single-method interface; the duration is a long, which fits millisecond clock values.
 */
package com.jalvitix.catshitstar.call;

/**
 * Implemented by views that report how long the last press lasted, in milliseconds.
 */
public interface ViewClickListener {
    long getTouchTime();
}
