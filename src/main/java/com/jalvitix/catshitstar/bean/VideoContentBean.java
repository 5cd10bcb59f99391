/*
 * Holds four display strings, each null until set; nothing here fills or checks them.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The text card under a video, filled by the screen: title, author name and avatar, description.
 */
public class VideoContentBean {

    private String videoTitle;
    /**
     * name and avatarUrl describe the author, while content holds the description. They are set
     * one by one, with no link between them.
     */
    private String name;
    private String avatarUrl;
    private String content;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
