/*
 * Adds no behaviour to WebView; each of the three constructors only passes its arguments straight
 * to the matching WebView constructor.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView whose videos VideoEnabledWebChromeClient shows full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so removing it would stop the view
     * from being declared in XML layouts.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
