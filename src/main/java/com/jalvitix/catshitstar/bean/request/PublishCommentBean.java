/*
 * A plain request body; topicId and content are strings and picPathList a list of picture paths,
 * all null until set and not checked here.
 */
package com.jalvitix.catshitstar.bean.request;

import java.util.List;

/**
 * The request body of a new topic comment.
 */
public class PublishCommentBean {

    private String topicId;
    private String content;
    /**
     * Held by reference, so later changes to the list that was passed in show in this body.
     */
    private List<String> picPathList;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPicPathList() {
        return picPathList;
    }

    public void setPicPathList(List<String> picPathList) {
        this.picPathList = picPathList;
    }
}
