/*
 * Implements SmartRefreshLayout's RefreshHeader by returning itself as the header view and
 * switching its text and spinner from the layout's callbacks. onPullingDown runs while the finger
 * drags, onStartAnimator when a refresh begins, onFinish when it ends, and onReleasing while the
 * header moves back on its own. The only state kept is releaseRate and the two child views, all
 * fixed in the constructor.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 自定义刷新头: a spinner and a line of text at the bottom edge of the header, the part that shows
 * first when the list is pulled. The text reads "下拉刷新" while pulling, "释放立即刷新" once the
 * pull has passed the release share of the header height, "正在刷新..." while refreshing and
 * "刷新完成" when done; the header then stays open FINISH_DELAY ms before it closes. The spinner
 * turns only while refreshing.
 */
public class CustomHeader extends LinearLayout implements RefreshHeader {

    /**
     * Returned from onFinish as the number of milliseconds the layout waits before closing; it is
     * package-private, so the subclass in this package shares it.
     */
    static final int FINISH_DELAY = 300;

    /**
     * Compared with the pull percent: 1f means the whole header height and 0.2f a fifth of it.
     */
    private final float releaseRate;
    private final ProgressBar progressBar;
    private final TextView titleText;

    /**
     * The text offers to release once the full header height is pulled down.
     */
    public CustomHeader(Context context) {
        this(context, 1f);
    }

    /**
     * releaseRate is the share of the header height from which the text offers to release.
     */
    CustomHeader(Context context, float releaseRate) {
        super(context);
        this.releaseRate = releaseRate;
        setOrientation(HORIZONTAL);
        // Bottom gravity keeps the spinner and text at the lower edge, the part of the header that
        // comes into view first.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // 16 dp in pixels; at density 3 this gives 48 px of bottom padding, and the text's left
        // gap is half of it, 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, 0, 0, padding);

        // A 20 dp square spinner, for example 60 by 60 px at density 3.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden until a refresh starts.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));

        titleText = new TextView(context);
        titleText.setTextSize(13);
        titleText.setTextColor(Color.parseColor("#999999"));
        titleText.setPadding(padding / 2, 0, 0, 0);
        titleText.setText("下拉刷新");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {
        // Hidden on every pull move, so a spinner left over from an earlier refresh disappears as
        // soon as the user drags again.
        progressBar.setVisibility(GONE);
        // With releaseRate 1f, a percent of 0.8 shows 下拉刷新 and 1.0 shows 释放立即刷新; with
        // CustomHeaderHome's 0.2f the text switches at 0.2.
        titleText.setText(percent >= releaseRate ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        // Back at rest the header is ready for the next pull.
        if (offset == 0) {
            progressBar.setVisibility(GONE);
            titleText.setText("下拉刷新");
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        progressBar.setVisibility(VISIBLE);
        titleText.setText("正在刷新...");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        progressBar.setVisibility(GONE);
        titleText.setText("刷新完成");
        // success is not read, so a failed refresh shows the same text before the layout closes.
        return FINISH_DELAY;
    }
}
