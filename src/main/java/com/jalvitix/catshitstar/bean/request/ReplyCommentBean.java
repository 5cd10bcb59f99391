/*
 * A plain request body for a reply, with four string fields that start null and are not checked
 * here.
 */
package com.jalvitix.catshitstar.bean.request;

/**
 * The request body of a reply to a comment.
 */
public class ReplyCommentBean {

    private String content;
    /**
     * The two comment ids are set independently; nothing here requires them to differ or to be set
     * at all.
     */
    private String parentCommentaryId;
    private String rootCommentaryId;
    private String topicId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentCommentaryId() {
        return parentCommentaryId;
    }

    public void setParentCommentaryId(String parentCommentaryId) {
        this.parentCommentaryId = parentCommentaryId;
    }

    public String getRootCommentaryId() {
        return rootCommentaryId;
    }

    public void setRootCommentaryId(String rootCommentaryId) {
        this.rootCommentaryId = rootCommentaryId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
