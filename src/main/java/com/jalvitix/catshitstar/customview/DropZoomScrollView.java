/*
 * Takes over onTouchEvent. At scroll position 0, a downward move sets isScaling and drives the
 * header's layout height, and returning true keeps the ScrollView from scrolling; a release then
 * starts restore(), which animates the header back. zoomViewHeight and zoomViewLayoutHeight are
 * captured when a zoom starts and shared between the touch handling and the animator, so a drag
 * that begins while a restore is still running keeps the values captured first.
 */
package com.jalvitix.catshitstar.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大的ScrollView: the header is the first view inside the scroll view's content. When the
 * page is at the top and the user drags down, the header grows by half the drag distance instead
 * of the page moving; on release it shrinks back to its own height. Scrolling down the page works
 * as usual.
 */
public class DropZoomScrollView extends ScrollView {

    private static final float DRAG_RATE = 0.5f;
    private static final long RESTORE_DURATION = 200;

    private View zoomView;
    private int zoomViewHeight;
    private int zoomViewLayoutHeight;
    private boolean isScaling;
    private float startY;
    private ValueAnimator restoreAnimator;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the edge glow, so the pull at the top shows only as the header growing.
        setOverScrollMode(OVER_SCROLL_NEVER);
        // If the content is not a ViewGroup or has no children, zoomView stays null and
        // onTouchEvent behaves like a plain ScrollView.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!isScaling) {
                    // A zoom may only start while the page is scrolled to the very top.
                    if (getScrollY() != 0) {
                        break;
                    }
                    // The anchor is taken again on every move until zooming starts, so the first
                    // move at the top gives distance 0 and later moves are measured from that
                    // point.
                    startY = ev.getY();
                }
                // For example, a finger 120 px below startY gives distance 60, so a 300 px header
                // is set to 360 px.
                int distance = (int) ((ev.getY() - startY) * DRAG_RATE);
                if (distance < 0) {
                    // Dragging up from the top scrolls the page as usual.
                    if (isScaling) {
                        setZoomHeight(zoomViewHeight);
                        isScaling = false;
                    }
                    break;
                }
                if (!isScaling) {
                    // While a restore is still running, the header's current height is
                    // mid-animation and its layout height is no longer the original, so cancel the
                    // restore and keep the heights captured before it.
                    if (restoreAnimator != null && restoreAnimator.isRunning()) {
                        restoreAnimator.cancel();
                    } else {
                        zoomViewHeight = zoomView.getHeight();
                        zoomViewLayoutHeight = zoomView.getLayoutParams().height;
                    }
                    isScaling = true;
                }
                setZoomHeight(zoomViewHeight + distance);
                // Consuming the move stops the ScrollView from scrolling while the header grows.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScaling) {
                    isScaling = false;
                    // Returning true keeps this release from reaching the ScrollView's own
                    // handling.
                    restore();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // Setting the layout params again requests a new layout, which is what makes the height
        // change visible.
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    /**
     * Shrinks the header back to the height it had before the drag, then gives it back its own
     * layout height.
     */
    private void restore() {
        // Runs from the header's current measured height down to zoomViewHeight over
        // RESTORE_DURATION, 200 ms.
        restoreAnimator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
        restoreAnimator.setDuration(RESTORE_DURATION);
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        restoreAnimator.addListener(new AnimatorListenerAdapter() {
            // A flag per animator: ValueAnimator calls onAnimationEnd after onAnimationCancel, so
            // a cancel caused by a new drag is still known when the end callback runs.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Gives back the original layout height, such as WRAP_CONTENT (-2) or
                    // MATCH_PARENT (-1), instead of leaving a fixed pixel height; this is skipped
                    // after a cancel because the new drag still needs a fixed height.
                    setZoomHeight(zoomViewLayoutHeight);
                }
            }
        });
        restoreAnimator.start();
    }
}
