/*
 * A string callback that discards every value it receives; the stored activity reference is never
 * read.
 */
package com.jalvitix.catshitstar.activity;

import rx.functions.Action1;

class HomeDetailActivity$21 implements Action1<String> {
    final HomeDetailActivity activity;

    HomeDetailActivity$21(HomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String s) {
    }
}
