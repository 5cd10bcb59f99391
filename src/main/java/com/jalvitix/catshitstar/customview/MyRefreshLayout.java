package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A SmartRefreshLayout for pages with sideways-swiping rows (banners, horizontal lists): a drag
 * that goes more sideways than down is left to the content and never starts a pull to refresh.
 */
public class MyRefreshLayout extends SmartRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean isHorizontalDrag;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
