/*
 * Groups a label, a start time, a user count and two lists whose element types are nested classes
 * of TopicDetailContentBean, so it reuses those record shapes instead of declaring its own.
 * Accessors only read or write the fields, so both lists are null until set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class TopicContentBtmBean {

    private String label;
    private List<TopicDetailContentBean.AwardedUserListBean> awardedUserList;
    /**
     * The element type is LatestCommentatorListBean while the field is named commentUserBeanList;
     * field-name binding needs the key commentUserBeanList to fill it.
     */
    private List<TopicDetailContentBean.LatestCommentatorListBean> commentUserBeanList;
    private long startTime;
    /**
     * Stored on its own and not derived from either list, so nothing here keeps it equal to their
     * sizes.
     */
    private int userNum;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<TopicDetailContentBean.AwardedUserListBean> getAwardedUserList() {
        return awardedUserList;
    }

    public void setAwardedUserList(List<TopicDetailContentBean.AwardedUserListBean> awardedUserList) {
        this.awardedUserList = awardedUserList;
    }

    public List<TopicDetailContentBean.LatestCommentatorListBean> getCommentUserBeanList() {
        return commentUserBeanList;
    }

    public void setCommentUserBeanList(List<TopicDetailContentBean.LatestCommentatorListBean> commentUserBeanList) {
        this.commentUserBeanList = commentUserBeanList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }
}
