/*
 * Holds one notice: who caused it, when, its text and type, the article it concerns, and in
 * NoticeTargetInfoBean the user's own text and pictures it refers to. The type is a free String,
 * so a reader picks the layout by comparing it and must cope with values it does not know. The
 * nested target stays null until set, so a notice without one needs a null check.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One notice for the user; type says what it is about (OPINION, TOPIC, COUPON_ARRIVAL, ...),
 * createTime is in milliseconds.
 */
public class MyNoticeBean {

    private long createTime;
    private String articleId;
    private String username;
    private String avatarPicPath;
    private String content;
    /**
     * Not an enum, so comparisons are by string equality and are case sensitive; COUPON_ARRIVAL
     * and coupon_arrival differ.
     */
    private String type;
    private NoticeTargetInfoBean noticeTargetInfo;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NoticeTargetInfoBean getNoticeTargetInfo() {
        return noticeTargetInfo;
    }

    public void setNoticeTargetInfo(NoticeTargetInfoBean noticeTargetInfo) {
        this.noticeTargetInfo = noticeTargetInfo;
    }

    /**
     * The user's own text and pictures the notice refers to.
     */
    public static class NoticeTargetInfoBean {

        private String content;
        /**
         * The list reference is stored as given; a reader must handle both null and an empty list.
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
