/*
 * A single-method callback; pos is the tapped tab's position in the list.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback from the sort tab list asking for the second level sorts of the tapped tab.
 */
public interface GetSecSortDataListener {
    void getData(int pos);
}
