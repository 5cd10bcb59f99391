/*
 * Holds a count and a list of followed topics, each a TopicAttentionListBean with an id, title,
 * publish time and unread comment count. The count is stored separately from the list, and nothing
 * here keeps the two equal, so the list size can differ from count.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class FollowTopicBean {

    private int count;
    private List<TopicAttentionListBean> topicAttentionList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored reference, not a copy, and returns null if the list was never set.
     */
    public List<TopicAttentionListBean> getTopicAttentionList() {
        return topicAttentionList;
    }

    public void setTopicAttentionList(List<TopicAttentionListBean> topicAttentionList) {
        this.topicAttentionList = topicAttentionList;
    }

    public static class TopicAttentionListBean {
        private String topicId;
        private String topicTitle;
        /**
         * Kept as a long with no conversion or formatting here.
         */
        private long topicPublishTime;
        /**
         * Stored as given and reads 0 when never set.
         */
        private int unreadCommentCount;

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

        public long getTopicPublishTime() {
            return topicPublishTime;
        }

        public void setTopicPublishTime(long topicPublishTime) {
            this.topicPublishTime = topicPublishTime;
        }

        public int getUnreadCommentCount() {
            return unreadCommentCount;
        }

        public void setUnreadCommentCount(int unreadCommentCount) {
            this.unreadCommentCount = unreadCommentCount;
        }
    }
}
