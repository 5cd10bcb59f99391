package com.jalvitix.catshitstar.bean;

/**
 * Holds a comment topic's header: topic id, title and a talk count, with plain getters and
 * setters; an unset count reads as zero.
 */
public class CommentHeadBean {

    private String topicId;
    private String title;
    private int talkNum;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
