/*
 * Models one comment as flat mutable fields plus a nested author object: the topic it belongs to,
 * its text and pictures, praise state, creation time, its own id and the id of its root comment.
 * Getters hand back stored values and references unchanged, so the picture list and the author
 * object are shared with whoever set them. A missing author leaves commentatorInfo null, and code
 * that reads the username or avatar has to check for that first.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A comment as the praise and comment lists of the message centre return it.
 */
public class CommentDataDto {

    private String topicId;
    private String topicTitle;
    /**
     * An int count with default 0; nothing here ties it to the size of any list.
     */
    private int topicCommentatorCount;
    private String content;
    private List<String> picPathList;
    private int praiseCount;
    /**
     * like and praiseCount are independent, and changing like does not change praiseCount, so a
     * caller that toggles a praise updates both.
     */
    private boolean like;
    /**
     * A long, so it holds values past the int limit of 2147483647; no unit or time zone is applied
     * here.
     */
    private long createTime;
    private String id;
    private CommentatorInfoBean commentatorInfo;
    /**
     * Kept as a plain id string beside id; nothing here checks that it differs from id or that it
     * names an existing comment.
     */
    private String rootCommentaryId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicCommentatorCount() {
        return topicCommentatorCount;
    }

    public void setTopicCommentatorCount(int topicCommentatorCount) {
        this.topicCommentatorCount = topicCommentatorCount;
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

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CommentatorInfoBean getCommentatorInfo() {
        return commentatorInfo;
    }

    public void setCommentatorInfo(CommentatorInfoBean commentatorInfo) {
        this.commentatorInfo = commentatorInfo;
    }

    public String getRootCommentaryId() {
        return rootCommentaryId;
    }

    public void setRootCommentaryId(String rootCommentaryId) {
        this.rootCommentaryId = rootCommentaryId;
    }

    /**
     * The author of the comment.
     */
    public static class CommentatorInfoBean {

        private String userId;
        private String avatarPicPath;
        private String username;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
