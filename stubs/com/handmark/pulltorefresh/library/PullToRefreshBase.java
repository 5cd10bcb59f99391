/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh), which no
 * registry here serves. Wraps a scrolling view. Dragging down while it is at its top opens a header
 * ("下拉刷新", then "松开刷新" once pulled far enough, with the last-updated label); letting go there
 * shows "正在刷新..." and calls onPullDownToRefresh. With Mode.BOTH the same works upwards at the bottom
 * with a footer and onPullUpToRefresh. onRefreshComplete closes them. Subclasses place the header and
 * footer (PullToRefreshListView puts them into the list as its first and last rows).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two modes here; the library's Mode also has DISABLED, PULL_FROM_END and
     * MANUAL_REFRESH_ONLY, among others.
     */
    public enum Mode {
        /** Only pulling down at the top refreshes (the default). */
        PULL_FROM_START,
        /** Pulling down at the top and pulling up at the bottom both refresh. */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int triggerHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private CharSequence lastUpdatedLabel;
    private boolean refreshing;
    private float downY;
    private int pullDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        addLoadingViews(headerView, footerView);
    }

    private static TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Builds the wrapped view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the header (above the content) and footer (below it) where they show. Both start 0 high. */
    protected abstract void addLoadingViews(View header, View footer);

    /** Sets the height of a header or footer view placed by addLoadingViews. */
    protected abstract void setLoadingViewHeight(View view, int height);

    /** Whether the content is scrolled to its top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content is scrolled to its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the header or footer closes. */
    public void onRefreshComplete() {
        refreshing = false;
        pullDirection = 0;
        setLoadingViewHeight(headerView, 0);
        setLoadingViewHeight(footerView, 0);
    }

    /**
     * The last-updated label is appended to the hint text here, while the library's loading layout
     * shows it as a separate second line of text.
     */
    private void showPull(TextView view, int height, String hint) {
        view.setText(lastUpdatedLabel == null ? hint : hint + "\n" + lastUpdatedLabel);
        setLoadingViewHeight(view, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && isReadyForPullStart()) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                    pullDirection = -1;
                }
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return false;
        }
        TextView view = pullDirection > 0 ? headerView : footerView;
        int height = (int) Math.max(0, (ev.getY() - downY) * pullDirection / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Hints are fixed strings here; the library reads its pull, release and refreshing
                // labels from string resources.
                showPull(view, height, height >= triggerHeight ? "松开刷新" : (pullDirection > 0 ? "下拉刷新" : "上拉加载"));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (height >= triggerHeight && listener != null) {
                    refreshing = true;
                    showPull(view, triggerHeight, "正在刷新...");
                    if (pullDirection > 0) {
                        listener.onPullDownToRefresh(this);
                    } else {
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
