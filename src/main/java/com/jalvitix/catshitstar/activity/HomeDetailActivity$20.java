/*
 * An Action that takes a string result and does nothing with it, holding a reference to the
 * activity.
 */
package com.jalvitix.catshitstar.activity;

import rx.functions.Action1;

class HomeDetailActivity$20 implements Action1<String> {
    final HomeDetailActivity activity;

    HomeDetailActivity$20(HomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String s) {
    }
}
