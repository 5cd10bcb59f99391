/*
 * Holds one discussion topic and three nested lists: its sorts, its content blocks and its latest
 * commenters, each list built from its own nested type. The outer fields and lists are stored and
 * returned as given, with no ordering or counting done here. As a result, commentatorCount and the
 * length of latestCommentatorList are independent values that nothing keeps in step.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A discussion topic: its title, sorts, contents, whether the user follows it, how many took part,
 * the latest of them and when it started (milliseconds).
 */
public class TopicDetailContentBean {

    private String id;
    private String title;
    /**
     * false until set, so a topic built without this value shows as not followed.
     */
    private boolean whetherAttention;
    /**
     * An int, 0 until set.
     */
    private int commentatorCount;
    /**
     * A long, because millisecond times overflow an int: the int maximum, 2147483647 ms, is under
     * 25 days.
     */
    private long startTime;
    /**
     * Each list is null until set, and the stored reference is the one returned.
     */
    private List<TopicSortListBean> topicSortList;
    private List<TopicContentInfoListBean> topicContentInfoList;
    private List<LatestCommentatorListBean> latestCommentatorList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isWhetherAttention() {
        return whetherAttention;
    }

    public void setWhetherAttention(boolean whetherAttention) {
        this.whetherAttention = whetherAttention;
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

    public List<TopicSortListBean> getTopicSortList() {
        return topicSortList;
    }

    public void setTopicSortList(List<TopicSortListBean> topicSortList) {
        this.topicSortList = topicSortList;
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
     * One sort the topic is in.
     */
    public static class TopicSortListBean {

        private String sortName;

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }
    }

    /**
     * One content block: resourceType says what content holds (text or a picture address). imgHeight
     * is not sent by the server; the screen stores the height it measured for the picture.
     */
    public static class TopicContentInfoListBean {

        /**
         * A free string rather than an enum, so any value may arrive, and matching it is left to
         * the reader.
         */
        private String resourceType;
        private String content;
        /**
         * 0 until the screen stores a measured height, so 0 can mean not yet measured.
         */
        private int imgHeight;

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

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }
    }

    /**
     * One of the latest users who commented.
     */
    public static class LatestCommentatorListBean {

        /**
         * Both are strings, null when not set.
         */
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

    /**
     * One awarded user of the topic; the tree reads none of its fields.
     */
    public static class AwardedUserListBean {
    }
}
