/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.0.x), which no
 * registry here serves. The header view shown above the content of a SmartRefreshLayout while it is
 * pulled down and while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The library interface declares more members than this stub, among them getSpinnerStyle and
 * setPrimaryColors.
 */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    View getView();

    /**
     * The user drags the header down. percent is offset / height (1 = the full header height shows,
     * above 1 up to 1 + extendHeight / height when pulled further).
     */
    void onPullingDown(float percent, int offset, int height, int extendHeight);

    /** The header moves back after the user let go, or while it opens or closes by itself. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /** The refresh starts; the header stays open at its full height until the layout finishes. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh ended. Returns how many milliseconds the header stays open before it closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
