/*
 * Gathers what the head of a comment view shows: text, author name and id, a staff name, like
 * count and flag, featured flag, title, creation time, avatar, id, picture list and talk count.
 * All fields are independent mutable values with no derived members, so keeping likeNum in step
 * with like, or talkNum with any reply list, is up to the code that fills the bean.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The head of the comment detail screen, built from a comment by the screen itself.
 */
public class CommentHeadDto {

    private String content;
    private String userName;
    private String userId;
    /**
     * A string separate from userName; the two are never merged or compared here.
     */
    private String adminUserName;
    private int likeNum;
    private boolean like;
    private boolean featured;
    private String title;
    /**
     * Stored as a long, matching the createTime of the comment beans, so that value can be copied
     * over without narrowing.
     */
    private long createTime;
    private String avatar;
    private String id;
    /**
     * Held by reference and null until set, so an empty list and a missing one are distinct
     * states.
     */
    private List<String> picUrls;
    private int talkNum;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdminUserName() {
        return adminUserName;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }
}
