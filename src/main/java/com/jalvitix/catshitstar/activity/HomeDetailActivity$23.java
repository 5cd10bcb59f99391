/*
 * Animation listener that, when the animation ends, clears the activity's isAddPopShowing flag and
 * hides the given view.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HomeDetailActivity$23 extends AnimatorListenerAdapter {
    final HomeDetailActivity activity;
    final View addPop;

    HomeDetailActivity$23(HomeDetailActivity activity, View addPop) {
        this.activity = activity;
        this.addPop = addPop;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.isAddPopShowing = false;
        // GONE also removes the view from layout, not just from sight.
        this.addPop.setVisibility(View.GONE);
    }
}
