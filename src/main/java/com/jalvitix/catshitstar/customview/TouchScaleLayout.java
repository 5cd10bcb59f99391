/*
 * Shrinks the layout to 94% scale while it is pressed, springs it back on release or cancel, and
 * reports how long the last press lasted. Pressing starts a 200 ms shrink. The scaleX animator
 * records its current value in startValue, so the return animation picks up wherever the shrink
 * stopped. Releasing plays a 300 ms return that passes through 0.94 before 1, so even a quick tap
 * visibly dips. A cancel goes straight back to 1 in 200 ms.
 */
package com.jalvitix.catshitstar.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.jalvitix.catshitstar.call.ViewClickListener;

public class TouchScaleLayout extends LinearLayout implements ViewClickListener {
    private long timeDown;
    private long timeUp;
    /**
     * This holds the last scaleX value reached by the shrink animation. It is the starting point
     * for both return animations.
     */
    private float startValue;
    private AnimatorSet anim_scale_in;
    /**
     * A new set is built on each release or cancel.
     */
    private AnimatorSet anim_scale_out;
    public TouchScaleLayout(Context context) {
        super(context);
        initAnim();
    }

    public TouchScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    public TouchScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnim();
    }
    private void initAnim() {
        anim_scale_in = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "scaleX", 1f,0.94f);
        oa1.setDuration(200);
        oa1.setRepeatCount(0);
        oa1.setRepeatMode(ValueAnimator.REVERSE);
        // Only scaleX is tracked, because scaleY runs with the same values and timing and so
        // matches it frame for frame.
        oa1.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate( ValueAnimator animation) {
                Float fl = (Float) animation.getAnimatedValue();
                startValue = fl.floatValue();
            }
        });
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(this, "scaleY", 1f,0.94f);
        oa2.setDuration(200);
        oa2.setRepeatCount(0);
        oa2.setRepeatMode(ValueAnimator.REVERSE);
        anim_scale_in.playTogether(oa1, oa2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                timeDown = System.currentTimeMillis();
                anim_scale_in.start();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                // Stopping the shrink leaves the scale where it was, and startValue already holds
                // that value for the return.
                anim_scale_in.cancel();
                resetAnim();
                break;
            case MotionEvent.ACTION_UP:
                timeUp = System.currentTimeMillis();
                anim_scale_in.cancel();
                // For example, a release when the shrink has reached 0.97 animates 0.97 to 0.94 to
                // 1 over 300 ms.
                continueAnim();
                break;
            default:
                break;
        }
        // Later MOVE, UP and CANCEL events only arrive if super consumes the DOWN. View does this
        // when the layout is clickable or long-clickable.
        return super.onTouchEvent( event) ;
    }

    private void resetAnim() {
        anim_scale_out = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "scaleX", startValue, 1f);
        oa1.setDuration(200);
        oa1.setRepeatCount(0);
        oa1.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(this, "scaleY", startValue, 1f);
        oa2.setDuration(200);
        oa2.setRepeatCount(0);
        oa2.setRepeatMode(ValueAnimator.REVERSE);
        anim_scale_out.playTogether(oa1, oa2);
        anim_scale_out.start();
    }
    private void continueAnim() {
        anim_scale_out = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "scaleX", startValue,.94f,1f);
        oa1.setDuration(300);
        oa1.setRepeatCount(0);
        oa1.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(this, "scaleY", startValue,.94f,1f);
        oa2.setDuration(300);
        oa2.setRepeatCount(0);
        oa2.setRepeatMode(ValueAnimator.REVERSE);
        anim_scale_out.playTogether(oa1, oa2);
        anim_scale_out.start();
    }

    @Override
    public long getTouchTime() {
        // Gives the milliseconds between the latest recorded DOWN and UP. Both times start at 0,
        // so the result is 0 before any touch.
        return timeUp - timeDown;
    }
}
