/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.0.x API), which no registry here
 * serves. Holds one content view (its first child from the layout) and an optional RefreshHeader above
 * it. Pulling the content down while it cannot scroll up moves both; letting go past the trigger
 * height (or calling autoRefresh) opens the header, starts its animation and calls the
 * OnRefreshListener; finishRefresh closes it again. Load-more and over-scroll bounce are not part of
 * this stand-in (the callers only switch them off).
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out one content view with a refresh header above it, moves both as the content is pulled
 * down from its top, and runs a refresh on release or on autoRefresh. Unlike the library, it has
 * no load-more footer and no over-scroll bounce.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private View contentView;
    private OnRefreshListener onRefreshListener;
    private int headerHeight;
    private float headerTriggerRate = 1f;
    private float dragRate = 0.5f;
    private boolean disableContentWhenRefresh;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean enableOverScrollBounce = true;
    private boolean refreshing;
    private int spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        header.getView().setTranslationY(spinner);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Header height in dp. */
    public void setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        requestLayout();
    }

    /** Share of the header height the header must be pulled to before a refresh starts on release. */
    public void setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
    }

    /** How far the content moves per pixel the finger moves. */
    public void setDragRate(float rate) {
        dragRate = rate;
    }

    /** When true, touches do not reach the content while refreshing. */
    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    /**
     * The flag is stored but nothing in this stub reads it, so no footer appears and nothing loads
     * on pull-up, whereas in the library this switches load-more on or off.
     */
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Stored only: nothing loads automatically when the content reaches its end, unlike the
     * library, where this flag controls that automatic load-more.
     */
    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    /**
     * Stored only: in this stub the content never bounces past its edges, whereas the library's
     * over-scroll bounce follows this flag.
     */
    public void setEnableOverScrollBounce(boolean enable) {
        enableOverScrollBounce = enable;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Opens the header and starts a refresh, as if the user had pulled. False if one is running. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    public boolean autoRefresh(int delayed) {
        if (refreshing) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, true) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    animateSpinner(0);
                }
            }
        }, delay);
    }

    private void startRefresh() {
        refreshing = true;
        animateSpinner(headerHeight);
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(this, headerHeight, headerHeight);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    private void moveSpinner(int offset, boolean pulling) {
        spinner = offset;
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(offset);
            float percent = headerHeight == 0 ? 0 : (float) offset / headerHeight;
            if (pulling) {
                refreshHeader.onPullingDown(percent, offset, headerHeight, headerHeight);
            } else {
                refreshHeader.onReleasing(percent, offset, headerHeight, headerHeight);
            }
        }
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && (refreshHeader == null || child != refreshHeader.getView())) {
            contentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (contentView != null) {
            contentView.measure(contentWidthSpec,
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        if (refreshHeader != null) {
            refreshHeader.getView().measure(contentWidthSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.layout(left, top - headerHeight, left + header.getMeasuredWidth(), top);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshing && disableContentWhenRefresh) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!trackDrag(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && !refreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = (int) ((ev.getY() - downY) * dragRate);
                moveSpinner(Math.max(0, Math.min(offset, headerHeight * 2)), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (spinner > 0 && spinner >= headerHeight * headerTriggerRate) {
                    startRefresh();
                } else {
                    animateSpinner(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a drag once the finger moves down past the touch slop while the content is at its top. */
    private boolean trackDrag(MotionEvent ev) {
        if (!isEnabled() || refreshing || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !canScrollUp(contentView)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
