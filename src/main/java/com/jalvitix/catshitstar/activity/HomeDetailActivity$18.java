/*
 * A Runnable that, when run, calls the owning activity's initNoticeDialog with false.
 */
package com.jalvitix.catshitstar.activity;

class HomeDetailActivity$18 implements Runnable {
    final HomeDetailActivity activity;

    HomeDetailActivity$18(HomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initNoticeDialog(false);
    }
}
