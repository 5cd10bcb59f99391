/*
 * A FrameLayout that lays at most one state view over its own content. Every show method inflates
 * a fresh view and passes it to showAbove, which first removes the current one, so several shows
 * in a row leave only the last. The message states share one layout with a text view, and the
 * error states also make it retry on tap.
 */
package com.ray.empty_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ray.common.ui.R;

/**
 * Shows one state view (loading, empty, no data, network or request error) above its own
 * children; hideAbove removes it again. A state view covers the whole area and takes its touches.
 */
public class EmptyView extends FrameLayout {
    /**
     * The state view now shown, or null.
     */
    private View aboveView;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        // Inflated again on each call; no state view is cached between calls.
        showAbove(inflate(R.layout.comui_empty_loading));
    }

    /**
     * @param layoutRes 空提示的布局
     */
    public void showEmpty(int layoutRes) {
        showAbove(inflate(layoutRes));
    }

    /**
     * An empty message shows the default no-data text.
     */
    public void showNoData(String msg) {
        // Null counts as empty here too, since TextUtils.isEmpty covers both.
        showMessage(TextUtils.isEmpty(msg) ? getContext().getString(R.string.comui_empty_no_data) : msg, null);
    }

    /**
     * @param retryListener called when the prompt is tapped
     */
    public void showNetworkError(OnClickListener retryListener) {
        showMessage(getContext().getString(R.string.comui_empty_network_error), retryListener);
    }

    /**
     * @param retryListener called when the prompt is tapped
     */
    public void showRequestError(OnClickListener retryListener) {
        showMessage(getContext().getString(R.string.comui_empty_request_error), retryListener);
    }

    public void hideAbove() {
        // Null when nothing is shown, so calling this twice, or before any show, does nothing.
        if (aboveView != null) {
            removeView(aboveView);
            aboveView = null;
        }
    }

    private void showMessage(String msg, OnClickListener listener) {
        View view = inflate(R.layout.comui_empty_message);
        ((TextView) view.findViewById(R.id.text)).setText(msg);
        if (listener != null) {
            // Without a listener, the view still takes taps through showAbove but does nothing
            // with them.
            view.setOnClickListener(listener);
        }
        showAbove(view);
    }

    private View inflate(int layoutRes) {
        // Passing this as the parent with attach false sizes the root from the XML without adding
        // it; showAbove then adds it with its own match-parent params.
        return LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
    }

    private void showAbove(View view) {
        hideAbove();
        // Clickable, so taps on the prompt do not reach the content below it.
        view.setClickable(true);
        // Added last, so it is drawn above the existing children, and match-parent makes it cover
        // all of them.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        aboveView = view;
    }
}
