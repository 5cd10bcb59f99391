/*
 * Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout), which no registry here
 * serves. Told when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
