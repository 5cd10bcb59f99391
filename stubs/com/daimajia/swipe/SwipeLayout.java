/*
 * Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout), which no registry here serves. Its
 * last child is the surface, its first child the bottom view placed at the right edge. Dragging the
 * surface to the left uncovers the bottom view; let go past half its width the row stays open,
 * otherwise it closes. ShowMode.LayDown keeps the bottom view still under the sliding surface,
 * ShowMode.PullOut (the default) pulls it in beside the surface.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        // Only the framework's own attributes reach super here; the real SwipeLayout also reads
        // its drag edge and show mode from attrs, so setting them in XML has no effect in this
        // stub.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        setOffset(getOffset());
    }

    /** Covers the bottom view again, sliding when smooth. */
    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int bottomWidth() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private float getOffset() {
        View surface = surface();
        return surface == null ? 0 : surface.getTranslationX();
    }

    private void setOffset(float offset) {
        View surface = surface();
        View bottom = bottom();
        if (surface == null || bottom == null) {
            return;
        }
        surface.setTranslationX(offset);
        bottom.setTranslationX(showMode == ShowMode.PullOut ? bottom.getWidth() + offset : 0);
    }

    private void moveTo(float offset, boolean smooth) {
        View surface = surface();
        View bottom = bottom();
        if (surface == null || bottom == null) {
            return;
        }
        if (smooth) {
            surface.animate().translationX(offset).setDuration(200).start();
            bottom.animate().translationX(showMode == ShowMode.PullOut ? bottom.getWidth() + offset : 0).setDuration(200).start();
        } else {
            setOffset(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = bottom();
        if (bottomView != null) {
            int width = right - left;
            // The bottom view always goes at the right edge; the real SwipeLayout can place bottom
            // views on a left, right, top or bottom drag edge.
            bottomView.layout(width - bottomView.getMeasuredWidth(), 0, width, bottom - top);
            setOffset(getOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = getOffset();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (bottom() != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = getOffset();
                return bottom() != null;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-bottomWidth(), Math.min(0, startOffset + ev.getX() - downX));
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Open or closed is decided here only by whether more than half the bottom
                    // view is uncovered, while the real SwipeLayout also weighs the release
                    // velocity.
                    moveTo(getOffset() < -bottomWidth() / 2f ? -bottomWidth() : 0, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
