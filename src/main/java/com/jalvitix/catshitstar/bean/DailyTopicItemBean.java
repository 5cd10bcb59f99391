/*
 * Holds one daily topic: heading, id, main picture, commentator count, start time, and two nested
 * lists, one of content blocks and one of recent commentators. The nested static classes are plain
 * holders as well, so the whole tree can be built with setters alone and read back unchanged.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A daily topic with its text blocks and its latest commentators.
 */
public class DailyTopicItemBean {

    private String title;
    private String id;
    private String mainPicPath;
    /**
     * Set separately from latestCommentatorList, so nothing keeps the two in step; a count of 10
     * can sit beside a list of any length, or beside a null list.
     */
    private int commentatorCount;
    /**
     * A long that reads 0 when never set.
     */
    private long startTime;
    /**
     * Blocks keep the order of the list as stored; the bean does not sort or filter them, so
     * readers must check resourceType themselves.
     */
    private List<TopicContentInfoListBean> topicContentInfoList;
    private List<LatestCommentatorListBean> latestCommentatorList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPicPath() {
        return mainPicPath;
    }

    public void setMainPicPath(String mainPicPath) {
        this.mainPicPath = mainPicPath;
    }

    public int getCommentatorCount() {
        return commentatorCount;
    }

    public void setCommentatorCount(int commentatorCount) {
        this.commentatorCount = commentatorCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<TopicContentInfoListBean> getTopicContentInfoList() {
        return topicContentInfoList;
    }

    public void setTopicContentInfoList(List<TopicContentInfoListBean> topicContentInfoList) {
        this.topicContentInfoList = topicContentInfoList;
    }

    public List<LatestCommentatorListBean> getLatestCommentatorList() {
        return latestCommentatorList;
    }

    public void setLatestCommentatorList(List<LatestCommentatorListBean> latestCommentatorList) {
        this.latestCommentatorList = latestCommentatorList;
    }

    /**
     * One content block of the topic; resourceType TEXT marks text.
     */
    public static class TopicContentInfoListBean {

        /**
         * A plain String kept exactly as stored and null when absent, so callers do the
         * comparison.
         */
        private String resourceType;
        /**
         * Holds the block's body; nothing here checks it against resourceType.
         */
        private String content;

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A user who commented on the topic lately.
     */
    public static class LatestCommentatorListBean {

        private String userId;
        private String avatarPicPath;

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
    }
}
