/*
 * Holds one reply to the user's comment: who wrote it in CommentatorBean, the comment it answers
 * in ReplyToCommentaryBean, the reply text and time, and three ids for a topic, a root commentary
 * and the reply itself. The nested objects are separate fields that stay null until set, so a
 * reader must check them before reading the name, avatar or quoted text.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A reply someone made to one of the user's comments, with the comment replied to; createTime is in
 * milliseconds.
 */
public class MyCommentaryBean {

    /**
     * Null until set, so reading the replier's name needs a null check first.
     */
    private CommentatorBean commentator;
    private ReplyToCommentaryBean replyToCommentary;
    private String content;
    /**
     * A long because millisecond counts pass the int maximum of 2,147,483,647 after about 25 days;
     * it reads 0 when never set.
     */
    private long createTime;
    private String topicId;
    private String rootCommentaryId;
    private String id;

    public CommentatorBean getCommentator() {
        return commentator;
    }

    public void setCommentator(CommentatorBean commentator) {
        this.commentator = commentator;
    }

    public ReplyToCommentaryBean getReplyToCommentary() {
        return replyToCommentary;
    }

    public void setReplyToCommentary(ReplyToCommentaryBean replyToCommentary) {
        this.replyToCommentary = replyToCommentary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getRootCommentaryId() {
        return rootCommentaryId;
    }

    public void setRootCommentaryId(String rootCommentaryId) {
        this.rootCommentaryId = rootCommentaryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Who replied.
     */
    public static class CommentatorBean {

        private String username;
        private String avatarPicPath;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }
    }

    /**
     * The user's comment that was replied to.
     */
    public static class ReplyToCommentaryBean {

        private String content;
        /**
         * The list reference is stored as given, so a reader must handle both null and an empty
         * list.
         */
        private List<String> picPathList;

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
}
