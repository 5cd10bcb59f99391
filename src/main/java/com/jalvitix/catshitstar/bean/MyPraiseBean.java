/*
 * Holds one praise: when it happened, who gave it by name and avatar, and the id of the commentary
 * praised; fields are stored as given with no checks.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One praise of the user's commentary; createTime is in milliseconds.
 */
public class MyPraiseBean {

    private long createTime;
    private String avatarPicPath;
    private String username;
    /**
     * Only the commentary id is kept, not its text, so showing the praised comment needs its text
     * from another source.
     */
    private String commentaryId;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getCommentaryId() {
        return commentaryId;
    }

    public void setCommentaryId(String commentaryId) {
        this.commentaryId = commentaryId;
    }
}
