/*
 * Holds a topic's title row as three plain fields.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The title row of a topic detail: title, topic id and whether the user follows it.
 */
public class TopicTitleBean {

    /**
     * topicId is a string, null until set.
     */
    private String topicId;
    private String title;
    /**
     * false until set, so a new row shows the topic as not followed.
     */
    private boolean followed;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
