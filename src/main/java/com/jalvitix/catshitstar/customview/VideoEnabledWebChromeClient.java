package com.jalvitix.catshitstar.customview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that lets a page's video go full screen: the player view the page offers is
 * put into the video container, which is shown while the page's own view is hidden, and the
 * callback hears true. Leaving full screen (by the page or by onBackPressed) reverses this and the
 * callback hears false. While the player gets ready the loading view is shown.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;

    private boolean isVideoFullscreen;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * @param activityNonVideoView the view holding the page, hidden during full screen
     * @param activityVideoView    the container the video is shown in, hidden otherwise
     * @param loadingView          shown while the video loads
     * @param webView              the web view whose video goes full screen; it lives inside
     *                             activityNonVideoView
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                       View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (isVideoFullscreen) {
            // Only one video can be full screen at a time.
            callback.onCustomViewHidden();
            return;
        }
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Leaves full screen if a video is in it.
     *
     * @return true when the back press was used for that, false when the caller should handle it
     */
    public boolean onBackPressed() {
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    /**
     * Told when a video enters (true) or leaves (false) full screen.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }
}
