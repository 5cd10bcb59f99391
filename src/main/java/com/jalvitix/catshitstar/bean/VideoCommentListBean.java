/*
 * Holds one video comment with a nested author object; the accessors only store and return their
 * fields.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One comment on a video: who wrote it, the text and when (milliseconds).
 */
public class VideoCommentListBean {

    /**
     * This is the nested VideoCommentListBean.UserBean, not the top-level UserBean of this
     * package, because inside this class the member type shadows the package one.
     */
    private UserBean user;
    private String message;
    /**
     * A long of milliseconds, 0 until set.
     */
    private long createTime;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The user who wrote the comment.
     */
    public static class UserBean {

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
}
