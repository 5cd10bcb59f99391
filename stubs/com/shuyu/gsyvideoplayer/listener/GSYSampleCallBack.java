/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (GSYVideoPlayer), which no registry
 * here serves. A player calls these with its url and, in objects, its title and the player itself.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library class also has many more empty callbacks, such as onAutoComplete and onPlayError.
 */
public class GSYSampleCallBack {

    /** The video is prepared and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player went full screen. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** The player left full screen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
