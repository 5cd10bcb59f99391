/*
 * Stand-in for com.shuyu.gsyvideoplayer.utils.GSYVideoType (GSYVideoPlayer), which no registry here
 * serves. Holds the picture shape players use: 1 shows the video in a 16:9 box, any other value keeps
 * the video's own aspect ratio.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /**
     * The library also defines other shapes, such as 4:3 and full screen.
     */
    public static final int SCREEN_TYPE_16_9 = 1;

    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
