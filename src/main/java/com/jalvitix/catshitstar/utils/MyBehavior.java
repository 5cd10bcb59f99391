package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * AppBarLayout behaviour that drops nested scroll events arriving while a fling is still running.
 */
public class MyBehavior extends AppBarLayout.Behavior {

    /**
     * Matches the nested-scroll type value passed for non-touch (fling) scrolling.
     */
    private static final int TYPE_FLING = 1;
    // true if we should block any nested scroll events
    private boolean shouldBlockNestedScroll;
    // true if we're currently in a fling
    private boolean isFlinging;

    public MyBehavior() {

    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Reset the flag on every intercepted touch event; it is set again below while a fling is running.
        shouldBlockNestedScroll = false;
        // 判断是否在一个fling事件中
        if (isFlinging) {
            //那么中断掉这个事件
            shouldBlockNestedScroll = true;
        }
        // The flag only blocks events and never consumes the touch itself.
        return super.onInterceptTouchEvent(parent, child, ev);
    }


    /**
     * The fling flag is set before the block check, but blocking only begins at the next
     * intercepted touch.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
                                  int dy, int[] consumed, int type) {
        // 判断是否在滚动fling事件中
        if (type == TYPE_FLING) {
            // 在fling事件中
            isFlinging = true;
        }
        // 判断是否中断此次事件
        if (!shouldBlockNestedScroll) {
            // 不中断，此次事件则由AppBarLayout处理
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // 判断是否中断此次事件
        if (!shouldBlockNestedScroll) {
            // 不中断，此次事件则由AppBarLayout处理
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                    dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // The parent is called first so its own end-of-scroll handling runs before the state is
        // cleared.
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // The nested scroll has ended, so clear the fling state.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }
}
