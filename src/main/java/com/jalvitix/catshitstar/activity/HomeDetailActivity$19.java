/*
 * A Runnable that, when run, calls the owning activity's initNoticeDialog with true.
 */
package com.jalvitix.catshitstar.activity;

class HomeDetailActivity$19 implements Runnable {
    final HomeDetailActivity activity;

    HomeDetailActivity$19(HomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initNoticeDialog(true);
    }
}
