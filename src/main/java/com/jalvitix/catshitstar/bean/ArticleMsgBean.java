/*
 * Plain data holder for one message and its reply, with no logic; Strings stay null and numbers
 * and flags default to 0 or false until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A message left on an article, with the staff reply and its praise state.
 */
public class ArticleMsgBean {

    /**
     * praiseCount and praised are independent: setPraised does not change the count, so a caller
     * toggling praise must adjust both. For example, praised false with a count of 4 becomes
     * praised true with a count of 5.
     */
    private int praiseCount;
    private boolean praised;
    private String userAvatarPicPath;
    private String messageBoardId;
    private String userName;
    /**
     * A long kept as delivered; the bean does no unit or time-zone conversion.
     */
    private long replyTime;
    private String content;
    /**
     * The role fields and replyContent belong to the reply and are kept apart from the writer's
     * userName and userAvatarPicPath.
     */
    private String roleNickname;
    private String roleAvatarPicPath;
    private String replyContent;
    /**
     * Defaults to false; nothing here orders messages by it.
     */
    private boolean top;

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public String getUserAvatarPicPath() {
        return userAvatarPicPath;
    }

    public void setUserAvatarPicPath(String userAvatarPicPath) {
        this.userAvatarPicPath = userAvatarPicPath;
    }

    public String getMessageBoardId() {
        return messageBoardId;
    }

    public void setMessageBoardId(String messageBoardId) {
        this.messageBoardId = messageBoardId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoleNickname() {
        return roleNickname;
    }

    public void setRoleNickname(String roleNickname) {
        this.roleNickname = roleNickname;
    }

    public String getRoleAvatarPicPath() {
        return roleAvatarPicPath;
    }

    public void setRoleAvatarPicPath(String roleAvatarPicPath) {
        this.roleAvatarPicPath = roleAvatarPicPath;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
