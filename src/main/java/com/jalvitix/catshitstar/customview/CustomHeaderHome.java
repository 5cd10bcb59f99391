/*
 * Passes 0.2f to CustomHeader's package-private constructor, so the only change is where the text
 * flips: at a percent of 0.2, for example 40 px into a 200 px header.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;

/**
 * 首页刷新头: the same spinner and text as CustomHeader, for the home page's tall header, which
 * starts a refresh once a fifth of it is pulled down; the text offers to release from there.
 */
public class CustomHeaderHome extends CustomHeader {

    /**
     * Share of the header height the home page needs pulled to refresh (its trigger rate).
     */
    private static final float HOME_TRIGGER_RATE = 0.2f;

    public CustomHeaderHome(Context context) {
        super(context, HOME_TRIGGER_RATE);
    }
}
